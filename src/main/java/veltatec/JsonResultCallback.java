/*
 * Forwards success and failure unchanged to an optional delegate, adding only Kotlin null checks
 * on the arguments; unlike DataResultCallback it does nothing with the response.
 */
package veltatec;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import zendania.ApiException;
import zendania.ResponseCallback;

public final class JsonResultCallback implements ResponseCallback<JSONObject> {

    public final ResponseCallback<JSONObject> delegate;

    public JsonResultCallback(ResponseCallback<JSONObject> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // A null delegate is allowed and makes both callbacks no-ops once the argument check
        // passes.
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
