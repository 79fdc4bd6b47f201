package thirdlogin;

import com.facebook.CallbackManager;
import com.torrora.android.sdk.bean.ThirdUserInfo;

import loginmanager.FacebookLoginManager;

public class ThirdLoginHolder {
    public CallbackManager callbackManager;
    public FacebookLoginManager facebookLoginManager;

    /**
     * Shared by the callbacks; it must be set before a Facebook profile callback runs.
     */
    public static ThirdUserInfo userInfo;
}
