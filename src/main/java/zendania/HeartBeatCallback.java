/*
 * Result handler for heartbeat requests that only logs under the QGHeartBeatHelper tag: a debug
 * line on success, a warning on failure.
 */
package zendania;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class HeartBeatCallback implements ResponseCallback<JSONObject> {

    @Override
    public void onSuccess(JSONObject result) {
        Intrinsics.checkNotNullParameter(result, "result");
        Log.d("QGHeartBeatHelper","success");
    }

    @Override
    public void onFailed(ApiException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = error.getMessage();
        // Falls back to "onFailed" when the exception has no message.
        Log.w("QGHeartBeatHelper", message != null ? message : "onFailed");
    }
}
