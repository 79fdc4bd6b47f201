package login;

import android.util.Log;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import network.RequestCallback;
import network.RequestError;
import settings.SettingsManager;

/**
 * Copies the agreement and privacy texts from the response's data object into SettingsManager's
 * static fields.
 */
public final class AgreementCallback implements RequestCallback {
    public AgreementCallback() {
    }

    @Override
    public void onFailed(RequestError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A failure is only logged, so the previously stored texts stay as they were.
        Log.e("QGUserController", Intrinsics.stringPlus("get agreement error ", error.message));
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject result = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        JSONObject optJSONObject = result.optJSONObject("data");
        // With no data object, neither field is written.
        if (optJSONObject != null) {
            SettingsManager settingsManager = SettingsManager.INSTANCE;
            // optString does not return null for a missing key, so a missing field still
            // overwrites the stored text.
            String optString = optJSONObject.optString("agreement");
            Intrinsics.checkNotNullExpressionValue(optString, "optString(\"agreement\")");
            Intrinsics.checkNotNullParameter(optString, "<set-?>");
            SettingsManager.agreement = optString;
            optString = optJSONObject.optString("privacy");
            Intrinsics.checkNotNullExpressionValue(optString, "optString(\"privacy\")");
            Intrinsics.checkNotNullParameter(optString, "<set-?>");
            SettingsManager.privacy = optString;
        }
    }
}
