package com.torrora.android.sdk.utils.log;

import android.util.Log;

/**
 * The SDK's log, tagged by caller.
 */
public final class QGLog {
    private QGLog() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
