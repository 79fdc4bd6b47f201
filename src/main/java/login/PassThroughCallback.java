/*
 * Request callback adapter that passes success results and failures unchanged to an optional
 * wrapped callback and does nothing else.
 */
package login;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import network.RequestError;
import network.RequestCallback;

public final class PassThroughCallback implements RequestCallback {
    /**
     * May be null; both methods then only run their null checks, and the result or error goes
     * nowhere.
     */
    public final RequestCallback<JSONObject> callback;

    public PassThroughCallback(RequestCallback<JSONObject> resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Object response) {
        // The raw RequestCallback delivers Object, so the response is cast here; a response that
        // is not a JSONObject throws ClassCastException.
        JSONObject result = (JSONObject) response;
        Intrinsics.checkNotNullParameter(result, "result");
        RequestCallback<JSONObject> callback = this.callback;
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailed(RequestError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        RequestCallback<JSONObject> callback = this.callback;
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
