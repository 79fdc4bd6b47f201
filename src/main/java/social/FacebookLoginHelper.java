/*
 * Runs Facebook login through LoginManager. login registers a callback on a CallbackManager that
 * is created on first use, then asks for read permissions. The activity must pass its results to
 * onActivityResult, which feeds that same CallbackManager so the callback fires. On success a
 * Graph me-request runs, and onLoginSuccess is called only when that request answers; cancel and
 * error go straight to the callback.
 */
package social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.torrora.android.sdk.SdkContextHolder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import thirdlogin.FacebookProfileCallback;
import thirdlogin.ThirdLoginHolder;

/**
 * Facebook login (open type "6"): public_profile (and user_friends when the game asks for it); on
 * success the Graph "/me" profile fills ThirdLoginHolder.userInfo, and its name goes with the account.
 */
public final class FacebookLoginHelper {
    private static final String TAG = "QGFacebookManager";

    public SocialLoginCallback callback = new SocialLoginCallback();
    public CallbackManager callbackManager;

    public void setCallback(SocialLoginCallback callback) {
        this.callback = callback;
    }

    public void login(Activity activity) {
        Log.d(TAG, "login");
        // Created once and reused, so the manager that onActivityResult feeds is the one the
        // callback below is registered with.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        // Registered again on each login call; every answer carries the open type "6".
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                fetchProfile(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                callback.onLoginCancel("6");
            }

            @Override
            public void onError(FacebookException error) {
                callback.onLoginFailed("6", String.valueOf(error.getMessage()));
            }
        });
        List<String> permissions = new ArrayList<>();
        permissions.add("public_profile");
        // The friends permission is asked for only when the SDK config turns it on; public_profile
        // is always asked for.
        if (SdkContextHolder.getInstance().getConfig().addFacebookFriendPermissions()) {
            permissions.add("user_friends");
        }
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    private void fetchProfile(AccessToken token) {
        GraphRequest.newMeRequest(token, new FacebookProfileCallback() {
            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
                // The super call runs before the name is read from ThirdLoginHolder.userInfo. A
                // null JSON object gives an empty name, but success is still reported with the
                // token's user id and token string.
                super.onCompleted(jsonObject, graphResponse);
                String name = jsonObject == null ? "" : ThirdLoginHolder.userInfo.getFBUserName();
                callback.onLoginSuccess(token.getUserId(), name, token.getToken(), "", "6");
            }
        }).executeAsync();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null until login has run once, so results that arrive before then are dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
