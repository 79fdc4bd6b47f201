// Stand-in for the Facebook SDK (facebook-login): logs in the Facebook account that a run or test gives it
// (userId null: the user cancels), answering the registered callback on the main thread. No network.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    /** The Facebook account that logs in; userId null means the user cancels. */
    public static String userId, userName;

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> answer = callback;
        String id = userId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null) {
                answer.onCancel();
            } else {
                answer.onSuccess(new LoginResult(new AccessToken("fb-token-" + UUID.randomUUID(), id)));
            }
        });
    }
}
