package login;

import org.json.JSONObject;

import capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2;
import common.RequestError;
import common.ResultCallback;
import store.ResultStore;

/**
 * Saves the "data" string of a successful result, then forwards the result to the wrapped
 * callback. Failures are forwarded unchanged.
 */
public final class SaveResultCallback implements ResultCallback {
    public final ResultCallback<JSONObject> callback;

    public SaveResultCallback(ResultCallback<JSONObject> resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject result = (JSONObject) obj;
        powerfuldistinct_2.pronouncekutissteapsins(result, "result");
        ResultStore resultStore = ResultStore.instance;
        String data = result.optString("data");
        powerfuldistinct_2.spermarydock(data, "result.optString(\"data\")");
        // Saving comes before forwarding, so the wrapped callback runs after the value is in
        // ResultStore.
        resultStore.save(data, 13);
        ResultCallback<JSONObject> callback = this.callback;
        // The wrapped callback may be null. The data is still saved.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailed(RequestError error) {
        powerfuldistinct_2.pronouncekutissteapsins(error, "error");
        ResultCallback<JSONObject> callback = this.callback;
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
