// Stand-in for the Kochava events SDK: the standard event types the SDK sends.
package com.kochava.tracker.events;

public final class EventType implements EventTypeApi {
    public static final EventTypeApi REGISTRATION_COMPLETE = new EventType("Registration Complete");
    public static final EventTypeApi PURCHASE = new EventType("Purchase");

    private final String name;

    private EventType(String name) {
        this.name = name;
    }

    @Override
    public String getEventName() {
        return name;
    }
}
