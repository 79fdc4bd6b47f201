package social;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/** Play Games sign-in results for the login screen (no Play Games SDK in this build). */
public final class PlayGamesLoginHelper {
    private SocialLoginCallback callback;

    public PlayGamesLoginHelper(FragmentActivity activity) {
    }

    public void setCallback(SocialLoginCallback callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
