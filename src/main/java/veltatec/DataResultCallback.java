/*
 * Wraps a JSONObject callback. On success it hands the response's "data" string to
 * UserDataManager.parseLoginData, then forwards the same object to the optional delegate; failures
 * pass straight through.
 */
package veltatec;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import zendania.ApiException;
import zendania.ResponseCallback;

public final class DataResultCallback implements ResponseCallback<JSONObject> {

    public final ResponseCallback<JSONObject> delegate;

    public DataResultCallback(ResponseCallback<JSONObject> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Intrinsics.checkNotNullParameter(result, "result");
        String data = result.optString("data");
        Intrinsics.checkNotNullExpressionValue(data, "result.optString(\"data\")");
        // Parsing runs before the delegate is called; a missing "data" key reaches it as
        // optString's empty string.
        renlaro.UserDataManager.INSTANCE.parseLoginData(data, 14);
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }

    @Override
    public void onFailed(ApiException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (delegate != null) {
            delegate.onFailed(error);
        }
    }
}
