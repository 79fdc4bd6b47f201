package com.torrora.android.sdk.utils.log;

import android.util.Log;

/**
 * The SDK's log, tagged by caller.
 */
public final class QGLog {
    /** Whether the SDK logs its debug messages; off unless the game turns it on. */
    public static boolean debugMod;

    private QGLog() {
    }

    public static boolean getDebugMod() {
        return debugMod;
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
