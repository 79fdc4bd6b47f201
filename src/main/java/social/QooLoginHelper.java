/*
 * Calls the QooApp SDK's login and maps its JSON answers to the callback with open type "24".
 */
package social;

import android.app.Activity;

import com.qooapp.opensdk.QooAppOpenSDK;
import com.qooapp.opensdk.common.QooAppCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QooApp login (open type "24"): the SDK answers JSON; success has user_id, name and token, an error
 * with code -1 is a cancel.
 */
public final class QooLoginHelper {
    public SocialLoginCallback callback = new SocialLoginCallback();

    public void login(Activity activity) {
        QooAppOpenSDK.getInstance().login(new QooAppCallback() {
            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject json = new JSONObject(info);
                    // user_id and token are required, so a success answer without them becomes a
                    // failure. name is optional and defaults to empty.
                    callback.onLoginSuccess(json.getString("user_id"), json.optString("name"), json.getString("token"), "", "24");
                } catch (JSONException e) {
                    callback.onLoginFailed("24", "qooapp login: " + e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                JSONObject json;
                // Error text that is not JSON falls back to an empty object. Its code then reads
                // as 0, so it is a failure whose message is the raw error text.
                try {
                    json = new JSONObject(error);
                } catch (JSONException e) {
                    json = new JSONObject();
                }
                if (json.optInt("code") == -1) {
                    callback.onLoginCancel("24");
                } else {
                    callback.onLoginFailed("24", json.optString("message", error));
                }
            }
        }, activity);
    }
}
