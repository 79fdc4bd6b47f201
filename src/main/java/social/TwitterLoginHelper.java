/*
 * Signs in with TwitterAuthClient. init must run before login, because it initializes Twitter and
 * creates the client. The activity's results must be forwarded to onActivityResult so the client
 * can finish authorizing and call back.
 */
package social;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Twitter sign-in (open type "10"): the user's id and name, the OAuth token as access token and its
 * secret as app token. An authorization that was "canceled" is a cancel.
 */
public final class TwitterLoginHelper {
    public SocialLoginCallback callback = new SocialLoginCallback();
    private TwitterAuthClient authClient;

    public void init(FragmentActivity activity) {
        Twitter.initialize(activity);
        authClient = new TwitterAuthClient();
    }

    public void login(Activity activity) {
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                // The numeric user id becomes a string. The token's secret goes to the callback as
                // the app token, next to the token itself.
                callback.onLoginSuccess(String.valueOf(session.getUserId()), session.getUserName(),
                        session.getAuthToken().token, session.getAuthToken().secret, "10");
            }

            @Override
            public void failure(TwitterException exception) {
                String message = String.valueOf(exception.getMessage());
                // A cancel is recognised only by this word in the message. A null message becomes
                // "null" and so counts as a failure.
                if (message.contains("canceled")) {
                    callback.onLoginCancel("10");
                } else {
                    callback.onLoginFailed("10", message);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before init there is no client, so results are dropped.
        if (authClient != null) {
            authClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}
