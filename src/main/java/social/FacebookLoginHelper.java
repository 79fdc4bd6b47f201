package social;

import android.app.Activity;
import android.content.Intent;

/**
 * Facebook sign-in for the login screen. This build ships no Facebook SDK, so a login attempt
 * fails with that message.
 */
public final class FacebookLoginHelper {
    private SocialLoginCallback callback;

    public void setCallback(SocialLoginCallback callback) {
        this.callback = callback;
    }

    public void login(Activity activity) {
        if (callback != null) {
            callback.onLoginFailed("6", "Facebook sign-in is not available");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
