package zendania;

import org.json.JSONObject;

import java.util.Map;

import network.HttpClient;
import network.RequestCallback;
import network.RequestError;

/**
 * The SDK's POST helper under the name zendania's callers use; answers through ResponseCallback.
 */
public final class renlaro_2 {
    private renlaro_2() {
    }

    public static void lothobgoblins(String path, Map<String, ?> params, final ResponseCallback<JSONObject> callback) {
        HttpClient.post(path, params, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(RequestError error) {
                callback.onFailed(new ApiException(error.code, error.message));
            }
        });
    }
}
