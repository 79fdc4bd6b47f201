// Stand-in for the Kochava tracker SDK (com.kochava.tracker:tracker, not served here): starts only with a
// non-empty app GUID, keeps identity links and sent events in memory; no network.
package com.kochava.tracker;

import android.content.Context;

import com.kochava.tracker.events.Event;
import com.kochava.tracker.log.LogLevel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    private static final Tracker instance = new Tracker();

    private String appGuid;
    private LogLevel logLevel = LogLevel.INFO;
    /** What was handed on, for tests: identity links and sent events, in order. */
    public final Map<String, String> identityLinks = new LinkedHashMap<>();
    public final List<Event> sent = new ArrayList<>();

    public static Tracker getInstance() {
        return instance;
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public void startWithAppGuid(Context context, String guid) {
        if (context == null || guid == null || guid.trim().isEmpty()) {
            return;
        }
        appGuid = guid;
    }

    /** The GUID it started with, or null while not started. */
    public String getAppGuid() {
        return appGuid;
    }

    public void registerIdentityLink(String name, String value) {
        if (appGuid != null) {
            identityLinks.put(name, value);
        }
    }

    /** Forgets the start and everything recorded (tests). */
    public void shutdown() {
        appGuid = null;
        identityLinks.clear();
        sent.clear();
    }
}
