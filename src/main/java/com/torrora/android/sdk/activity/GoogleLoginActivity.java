/*
 * Runs the Google sign-in step of the SDK login. On create it shows loading and first tries
 * auto-login with the token from the last stored login record. If auto-login is turned off, no
 * record exists, or the user id or token is empty, it starts Google sign-in through the helper. It
 * also starts Google sign-in when the presenter reports that auto-login failed. A successful
 * Google sign-in is sent to the presenter as a third-party login of type "8". Each success
 * callback reports state code 1 to SdkContextHolder and closes the activity, while each failure or
 * cancel goes through finishLogin.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import account.LoginRecord;
import account.LoginRecordStore;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.mvp.MvpBaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import loginmvp.ThirdLoginPresenter;

import social.GoogleLoginHelper;
import social.SocialLoginCallback;

public final class GoogleLoginActivity extends MvpBaseActivity<ThirdLoginPresenter>
        implements ThirdLoginPresenter.LoginView {
    public static final Companion companion = new Companion(null);
    /**
     * One helper per activity, so onActivityResult reaches the same helper that started the
     * sign-in and holds its callback.
     */
    private final GoogleLoginHelper helper = new GoogleLoginHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showLoading("");
        LoginRecord lastLogin = LoginRecordStore.Holder.INSTANCE.getLastLogin();
        // Returning early skips Google sign-in, and the presenter later answers through
        // onAutoLoginSuccess or onAutoLoginFailed.
        if (!SdkContextHolder.getInstance().getInitSetting().noAutoLogin() && lastLogin != null) {
            String userId = lastLogin.getUserId();
            String token = lastLogin.token;
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                this.presenter.autoLogin(token);
                return;
            }
        }

        this.startGoogleLogin();
    }

    private final void startGoogleLogin() {
        // The helper is set up again on every attempt, including the retry that runs after
        // auto-login fails.
        this.helper.init(this, new SocialLoginCallback() {
            @Override
            public void onLoginSuccess(String userOpenId, String otherAccountName, String accessToken, String extraData, String subOpenType) {
                super.onLoginSuccess(userOpenId, otherAccountName, accessToken, extraData, subOpenType);
                // onActivityResult dismisses the loading before it hands the result to the helper,
                // so loading is shown again while the server login runs.
                GoogleLoginActivity.this.showLoading("");
                // A null account name is sent as an empty string; the app token stays empty.
                GoogleLoginActivity.this.presenter.thirdLogin("8", userOpenId, otherAccountName, accessToken, "");
            }

            @Override
            public void onLoginFailed(String openType, String message) {
                super.onLoginFailed(openType, message);
                GoogleLoginActivity.this.finishLogin(message, false);
            }

            @Override
            public void onLoginCancel(String openType) {
                super.onLoginCancel(openType);
                // finishLogin does not use the message, so a cancel is told apart from a failure
                // only by isCancel, which gives state code 2 instead of 3.
                GoogleLoginActivity.this.finishLogin("cancel", true);
            }
        });
        this.helper.login(this);
    }

    // Without a login view the result is reported as cancelled (2) or failed (3);
    // otherwise the SDK login screen is shown again.
    private final void finishLogin(String message, boolean isCancel) {
        if (SdkContextHolder.getInstance().getInitSetting().isNoLoginView()) {
            QGUserHolder result = new QGUserHolder();
            result.setStateCode(!isCancel ? 3 : 2);
            SdkContextHolder.getInstance().onLoginFinished(result);
        } else {
            HWLoginActivity.start(this, false);
        }

        // The activity closes in both branches, whether a result was reported or the login screen
        // was opened.
        this.finish();
    }

    @Override
    public void onAutoLoginSuccess() {
        this.dismissLoading();
        QGUserHolder result = new QGUserHolder();
        // Auto-login reports the same success code as a completed Google login.
        result.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(result);
        this.finish();
    }

    @Override
    public void onAutoLoginFailed(String msg) {
        // The failure message is not shown, and the loading from onCreate stays visible while
        // sign-in starts.
        this.startGoogleLogin();
    }

    @Override
    public ThirdLoginPresenter createPresenter() {
        // The presenter gets this activity as its view and reports results through the LoginView
        // callbacks below.
        return new ThirdLoginPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data go to the helper, and the result code is not passed on.
        this.dismissLoading();
        this.helper.onActivityResult(requestCode, data);
    }

    @Override
    public void onThirdLoginSuccess() {
        this.dismissLoading();
        QGUserHolder result = new QGUserHolder();
        result.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(result);
        this.finish();
    }

    @Override
    public void onThirdLoginFailed(String msg) {
        this.dismissLoading();
        // A server-side failure is reported as a failure (state code 3) and never as a cancel.
        this.finishLogin(msg, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, GoogleLoginActivity.class));
        }
    }
}
