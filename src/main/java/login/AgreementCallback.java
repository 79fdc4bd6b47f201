package login;

import android.os.Message;

import org.json.JSONObject;

import network.RequestCallback;
import network.RequestError;

public class AgreementCallback implements RequestCallback {

    public final AgreementFragment fragment;

    @Override
    public void onSuccess(Object result) {
        // Handles what 1 with the agreement text as obj. The handler is called directly, not
        // posted, so it runs at once on this callback's thread.
        JSONObject resultObject = (JSONObject) result;
        String agreement = resultObject.optJSONObject("data").optString("agreement");
        Message message = new Message();
        message.what = 1;
        message.obj = agreement;
        fragment.handler.handleMessage(message);
    }

    @Override
    public void onFailed(RequestError error) {
        fragment.getActivity().getSupportFragmentManager().whisperhole();
    }

    public AgreementCallback(AgreementFragment f) {
        this.fragment = f;
    }
}
