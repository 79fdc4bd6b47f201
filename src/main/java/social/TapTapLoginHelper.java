package social;

import android.app.Activity;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import util.MetaDataUtils;

/**
 * TapTap login (open type "21"; the login screen names this helper tapTapLogin), with the manifest's
 * "TapTap_ClientId": the user's openid and name, the MAC token's kid as access token and its mac_key
 * as app token (sent as mac_key).
 */
public final class TapTapLoginHelper {
    public SocialLoginCallback callback = new SocialLoginCallback();

    public void login(Activity activity) {
        TapLoginHelper.init(activity, MetaDataUtils.getString(activity, "TapTap_ClientId"));
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken accessToken) {
                Profile profile = TapLoginHelper.getCurrentProfile();
                callback.onLoginSuccess(profile.getOpenid(), profile.getName(), accessToken.kid, accessToken.mac_key, "21");
            }

            @Override
            public void onLoginCancel() {
                callback.onLoginCancel("21");
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                callback.onLoginFailed("21", String.valueOf(error.getMessage()));
            }
        });
        TapLoginHelper.startTapLogin(activity, TapLoginHelper.SCOPE_PUBLIC_PROFILE);
    }
}
