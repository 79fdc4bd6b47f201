// Stand-in for the Helpshift SDK: events from the SDK to the app (for example the unread message count).
package com.helpshift;

import java.util.Map;

public interface HelpshiftEventsListener {
    void onEventOccurred(String eventName, Map<String, Object> data);
}
