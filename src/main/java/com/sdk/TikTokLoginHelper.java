package com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.BaseActivity;
import com.tiktok.open.sdk.auth.AuthApi;

import social.SocialLoginCallback;
import tiktok.TikTokLoginManager;

/**
 * Activity that runs TikTok authorization and finishes with the outcome. Success returns only the
 * "Access_Token" and "Code_Verifier" extras. Failure passes on the message as "error".
 */
public class TikTokLoginHelper extends BaseActivity {
    public final TikTokLoginManager loginManager = new TikTokLoginManager(new SocialLoginCallback() {
        @Override
        public void onLoginSuccess(String uid, String userName, String accessToken, String codeVerifier, String openType) {
            // The auth code travels as the access token; uid and name are dropped here.
            finishWithOK(new Intent().putExtra("Access_Token", accessToken).putExtra("Code_Verifier", codeVerifier));
        }

        @Override
        public void onLoginCancel(String openType) {
            finishWithCancel();
        }

        @Override
        public void onLoginFailed(String openType, String message) {
            finishWithFail(message);
        }
    });
    public AuthApi authApi = new AuthApi(this);

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TikTokLoginHelper.class);
        // The caller's onActivityResult must check for this same request code.
        activity.startActivityForResult(intent, 20240118);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_main);
        loginManager.login(authApi, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to this running instance are forwarded to the helper for handling.
        loginManager.handleAuthResponse(authApi, intent);
    }
}
