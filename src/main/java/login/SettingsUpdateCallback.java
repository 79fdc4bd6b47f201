package login;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import network.RequestCallback;
import network.RequestError;
import renlaro.UserDataManager;

/**
 * Stores the response's data string in UserDataManager, then forwards the same result to the
 * wrapped callback if one was given.
 */
public final class SettingsUpdateCallback implements RequestCallback {
    public final RequestCallback<JSONObject> callback;

    public SettingsUpdateCallback(RequestCallback<JSONObject> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject result = (JSONObject) response;
        Intrinsics.checkNotNullParameter(result, "result");
        UserDataManager userDataManager = UserDataManager.INSTANCE;
        // optString does not return null when data is absent, so a value is stored either way.
        String optString = result.optString("data");
        Intrinsics.checkNotNullExpressionValue(optString, "result.optString(\"data\")");
        // store the returned login data, login type 13
        userDataManager.parseLoginData(optString, 13);
        RequestCallback<JSONObject> callback = this.callback;
        // Storing happens whether or not a callback was supplied.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailed(RequestError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A failure stores nothing and is only forwarded.
        RequestCallback<JSONObject> callback = this.callback;
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
