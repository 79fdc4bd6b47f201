/*
 * Handles both outcomes of the agreement request: success fills AgreementConfig before any
 * fragment is told, and failure logs the error and pops the owning activity's back stack.
 */
package login;

import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

import config.AgreementConfig;
import kotlin.jvm.internal.Intrinsics;

import network.RequestCallback;
import network.RequestError;

/**
 * Copies the agreement and privacy addresses from the response's data object into AgreementConfig.
 * When built for an AgreementFragment, it also hands the agreement to the fragment's handler.
 */
public class AgreementCallback implements RequestCallback {

    /**
     * Null when built with the no-argument constructor; then success only updates AgreementConfig
     * and failure only logs.
     */
    public final AgreementFragment fragment;

    public AgreementCallback() {
        this.fragment = null;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject resultObject = (JSONObject) result;
        Intrinsics.checkNotNullParameter(resultObject, "result");
        JSONObject data = resultObject.optJSONObject("data");
        if (data != null) {
            // optString gives "" for a missing key, so an absent agreement or privacy entry
            // replaces the stored address with an empty string rather than keeping the old one.
            String optString = data.optString("agreement");
            Intrinsics.checkNotNullExpressionValue(optString, "optString(\"agreement\")");
            Intrinsics.checkNotNullParameter(optString, "<set-?>");
            AgreementConfig.serviceUrl = optString;
            optString = data.optString("privacy");
            Intrinsics.checkNotNullExpressionValue(optString, "optString(\"privacy\")");
            Intrinsics.checkNotNullParameter(optString, "<set-?>");
            AgreementConfig.policyUrl = optString;
        }
        if (fragment == null) {
            return;
        }
        // Read back from AgreementConfig, so when the response has no data object the fragment
        // still gets whatever address was stored earlier.
        String agreement = AgreementConfig.serviceUrl;
        Message message = new Message();
        message.what = 1;
        message.obj = agreement;
        // handleMessage is called directly rather than sent, so the fragment's handler runs at
        // once on this callback's thread, with what set to 1.
        fragment.handler.handleMessage(message);
    }

    @Override
    public void onFailed(RequestError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("QGUserController", Intrinsics.stringPlus("get agreement error ", error.message));
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public AgreementCallback(AgreementFragment fragment) {
        this.fragment = fragment;
    }
}
