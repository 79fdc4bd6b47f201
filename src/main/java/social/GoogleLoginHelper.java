package social;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Google sign-in for the login screen. This build ships no Google sign-in SDK, so a login attempt
 * fails with that message.
 */
public final class GoogleLoginHelper {
    private SocialLoginCallback callback;

    public void init(FragmentActivity activity, SocialLoginCallback callback) {
        this.callback = callback;
    }

    public void login(Activity activity) {
        if (callback != null) {
            callback.onLoginFailed("8", "Google sign-in is not available");
        }
    }

    public void onActivityResult(int requestCode, Intent data) {
    }
}
