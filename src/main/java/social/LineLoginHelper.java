/*
 * Starts the LINE login screen and turns its result into one of three callbacks. The activity must
 * pass its results to onActivityResult, which handles only request code 1 and ignores every other
 * code.
 */
package social;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import util.MetaDataUtils;

/**
 * LINE login (open type "11"): the LINE login screen for request 1 with the channel id of the
 * manifest meta-data "LINE_CHANNEL_ID"; its answer gives the user's id, name and access token.
 */
public final class LineLoginHelper {
    public static final int REQUEST_CODE = 1;

    private SocialLoginCallback callback = new SocialLoginCallback();

    public void init(FragmentActivity activity, SocialLoginCallback callback) {
        this.callback = callback;
    }

    public void login(Activity activity) {
        String channelId = MetaDataUtils.getString(activity, "LINE_CHANNEL_ID");
        activity.startActivityForResult(LineLoginApi.getLoginIntent(activity, channelId), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // On SUCCESS the user id and display name come from the profile and the token string from
        // the credential. Any code other than SUCCESS or CANCEL is a failure whose message ends
        // with that code.
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        LineApiResponseCode code = result.getResponseCode();
        if (code == LineApiResponseCode.SUCCESS) {
            callback.onLoginSuccess(result.getLineProfile().getUserId(), result.getLineProfile().getDisplayName(),
                    result.getLineCredential().getAccessToken().getTokenString(), "", "11");
        } else if (code == LineApiResponseCode.CANCEL) {
            callback.onLoginCancel("11");
        } else {
            callback.onLoginFailed("11", "line login failed, " + code);
        }
    }
}
