/*
 * Request callback that, on success, hands the response's "data" string to
 * UserDataManager.parseLoginData and then forwards the result to an optional wrapped callback;
 * failures skip the save and are forwarded unchanged.
 */
package login;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import network.RequestError;
import network.RequestCallback;
import renlaro.UserDataManager;

public final class SaveResultCallback implements RequestCallback {
    /**
     * Null is allowed: a success still saves the data and only the forwarding is skipped.
     */
    public final RequestCallback<JSONObject> callback;

    public SaveResultCallback(RequestCallback<JSONObject> resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Object response) {
        // A response that is not a JSONObject throws ClassCastException here, before anything is
        // saved or forwarded.
        JSONObject result = (JSONObject) response;
        Intrinsics.checkNotNullParameter(result, "result");
        UserDataManager userDataManager = UserDataManager.INSTANCE;
        // optString returns its default instead of null when "data" is missing, so parsing still
        // runs for such responses.
        String data = result.optString("data");
        Intrinsics.checkNotNullExpressionValue(data, "result.optString(\"data\")");
        // Saving comes before forwarding, so the wrapped callback runs after the value is in
        // UserDataManager.
        userDataManager.parseLoginData(data, 13);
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
