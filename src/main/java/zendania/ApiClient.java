package zendania;

import org.json.JSONObject;

import java.util.Map;

import network.HttpClient;
import network.RequestCallback;
import network.RequestError;

/**
 * POSTs to the SDK server through HttpClient and answers through ResponseCallback, a failure as
 * an ApiException.
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static void post(String path, Map<String, ?> params, final ResponseCallback<JSONObject> callback) {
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
