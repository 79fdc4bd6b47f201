package login;

import org.json.JSONObject;

import capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2;
import common.RequestError;
import common.ResultCallback;

/**
 * Forwards success and failure to the wrapped callback unchanged. Unlike StoringResultCallback, it
 * saves nothing.
 */
public final class PassThroughCallback implements ResultCallback {
    public final ResultCallback<JSONObject> callback;

    public PassThroughCallback(ResultCallback<JSONObject> resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject result = (JSONObject) obj;
        powerfuldistinct_2.pronouncekutissteapsins(result, "result");
        ResultCallback<JSONObject> callback = this.callback;
        // A null wrapped callback is allowed, and results are then silently dropped.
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
