// Stand-in for the Kochava events SDK: plain named events, sent through Event.
package com.kochava.tracker.events;

public final class Events {
    private static final Events instance = new Events();

    public static Events getInstance() {
        return instance;
    }

    public void send(String eventName) {
        Event.buildWithEventName(eventName).send();
    }

    public void sendWithString(String eventName, String data) {
        Event.buildWithEventName(eventName).setCustomStringValue("data", data).send();
    }
}
