package social;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/** LINE sign-in results for the login screen (no LINE SDK in this build). */
public final class LineLoginHelper {
    private SocialLoginCallback callback;

    public void init(FragmentActivity activity, SocialLoginCallback callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
