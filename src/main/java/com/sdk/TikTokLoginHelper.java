package com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.BaseActivity;
import com.tiktok.open.sdk.auth.AuthApi;

import tiktok.TikTokAuthCallback;
import tiktok.TikTokAuthHelper;

/**
 * Activity that runs TikTok authorization and finishes with the outcome. Success returns only the
 * "Access_Token" and "Code_Verifier" extras. Failure passes on errorInfo, not errorCode.
 */
public class TikTokLoginHelper extends BaseActivity {
    public final TikTokAuthHelper loginHelper = new TikTokAuthHelper(new TikTokAuthCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String code, String scopes, String accessToken, String codeVerifier, String expiresAt) {
            // The code, scopes and expiresAt values are dropped here.
            finishWithOK(new Intent().putExtra("Access_Token", accessToken).putExtra("Code_Verifier", codeVerifier));
        }

        @Override
        public void onCancel(String state) {
            finishWithCancel();
        }

        @Override
        public void onFailed(String errorCode, String errorInfo) {
            finishWithFail(errorInfo);
        }

        @Override
        public void onDismiss() {

        }

        @Override
        public void onProgress(String msg) {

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
        loginHelper.authorize(authApi, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to this running instance are forwarded to the helper for handling.
        loginHelper.handleIntent(authApi, intent);
    }
}
