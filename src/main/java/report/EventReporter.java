package report;

import android.util.Log;

import java.util.Map;

/**
 * The SDK's analytics events (register, login, pay), handed on to the analytics SDKs.
 */
public final class EventReporter {
    private static final String TAG = "QGEventReporter";
    private static final EventReporter instance = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return instance;
    }

    /** A named SDK event (login screen steps) for the analytics SDKs; params may be null. */
    public void report(String event, Map<String, Object> params) {
        Log.d(TAG, "event " + event + " " + params);
    }

    public static void reportRegister(String uid, String userName, String openType) {
        Log.d(TAG, "register " + uid + " " + userName + " " + openType);
    }
}
