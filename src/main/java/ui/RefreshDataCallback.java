/*
 * Request-callback wrapper that, on success, parses the response's data string into the shared
 * UserDataManager with the value 11, then passes the full result to the wrapped callback. Failures
 * skip parsing and are only forwarded. When the wrapped callback is null, both outcomes end here
 * after any parse.
 */
package ui;

import org.json.JSONObject;

import network.RequestCallback;
import network.RequestError;
import renlaro.UserDataManager;

public final class RefreshDataCallback implements RequestCallback<JSONObject> {
    public final RequestCallback<JSONObject> callback;

    public RefreshDataCallback(RequestCallback<JSONObject> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        UserDataManager session = UserDataManager.INSTANCE;
        session.parseLoginData(result.optString("data"), 11);
        RequestCallback<JSONObject> requestCallback = this.callback;
        if (requestCallback != null) {
            requestCallback.onSuccess(result);
        }
    }

    @Override
    public void onFailed(RequestError error) {
        RequestCallback<JSONObject> requestCallback = this.callback;
        if (requestCallback != null) {
            requestCallback.onFailed(error);
        }
    }
}
