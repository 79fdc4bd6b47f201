// Stand-in for Twitter Kit (twitter-core): authorizes the Twitter account that a run or test gives it
// (userId null: the user cancels), answering on the main thread; no activity result is Twitter's here.
// No network.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;

public class TwitterAuthClient {
    /** The Twitter account that authorizes; userId null means the user cancels. */
    public static Long userId;
    public static String userName;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        Long id = userId;
        String name = userName;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null) {
                callback.failure(new TwitterException("Authorization failed, request was canceled."));
            } else {
                TwitterAuthToken token = new TwitterAuthToken("tw-token-" + UUID.randomUUID(), "tw-secret-" + UUID.randomUUID());
                callback.success(new Result<>(new TwitterSession(token, id, name)));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
