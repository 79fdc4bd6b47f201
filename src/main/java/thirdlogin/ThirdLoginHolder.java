package thirdlogin;

import com.facebook.CallbackManager;
import com.torrora.android.sdk.bean.ThirdUserInfo;

import social.FacebookLoginHelper;

public class ThirdLoginHolder {
    public CallbackManager callbackManager;
    public FacebookLoginHelper facebookLoginManager;

    /**
     * Shared by the callbacks; a Facebook profile callback fills it.
     */
    public static ThirdUserInfo userInfo = new ThirdUserInfo();
}
