package ui;

import org.json.JSONObject;

import http.RequestCallback;
import http.RequestError;
import usercenter.UserSession;

public final class RefreshDataCallback implements RequestCallback<JSONObject> {
    public final RequestCallback<JSONObject> callback;

    public RefreshDataCallback(RequestCallback<JSONObject> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        UserSession session = UserSession.INSTANCE;
        session.updateData(result.optString("data"), 11);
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
