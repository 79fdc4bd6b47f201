package social;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/** Twitter sign-in results for the login screen (no Twitter SDK in this build). */
public final class TwitterLoginHelper {
    public SocialLoginCallback callback;

    public void init(FragmentActivity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
