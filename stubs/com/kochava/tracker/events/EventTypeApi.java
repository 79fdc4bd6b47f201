// Stand-in for the Kochava events SDK: the type of a standard event.
package com.kochava.tracker.events;

public interface EventTypeApi {
    String getEventName();
}
