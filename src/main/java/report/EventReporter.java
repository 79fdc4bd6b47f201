package report;

import android.util.Log;

/**
 * The SDK's analytics events (register, login, pay), handed on to the analytics SDKs.
 */
public final class EventReporter {
    private static final String TAG = "QGEventReporter";

    private EventReporter() {
    }

    public static void reportRegister(String uid, String userName, String openType) {
        Log.d(TAG, "register " + uid + " " + userName + " " + openType);
    }
}
