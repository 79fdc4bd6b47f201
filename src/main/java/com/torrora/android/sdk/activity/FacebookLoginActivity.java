/*
 * Runs a login that first tries auto-login from the last stored record and otherwise falls back to
 * Facebook. Auto-login is tried only when the init setting allows it and the record has both a
 * user id and a token. The presenter reports back through the LoginView callbacks. Success sends
 * state code 1 to SdkContextHolder.onLoginFinished, and a failed auto-login starts Facebook login
 * instead. A Facebook failure or cancel goes to finishLogin. If the no-login-view setting is on,
 * finishLogin reports code 3 or code 2 to SdkContextHolder; otherwise it opens HWLoginActivity.
 * Activity results are forwarded to the Facebook helper so its callback fires.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.mvp.MvpBaseActivity;

import account.LoginRecord;
import account.LoginRecordStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import loginmvp.ThirdLoginPresenter;

import social.FacebookLoginHelper;
import social.SocialLoginCallback;

/**
 * @Description :Facebook 登录处理
 */
public final class FacebookLoginActivity extends MvpBaseActivity<ThirdLoginPresenter> implements ThirdLoginPresenter.LoginView {

    public static final Companion companion = new Companion(null);
    /**
     * One helper per activity holds the callback that startFacebookLogin installs.
     */
    private final FacebookLoginHelper facebookHelper = new FacebookLoginHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading("");

        LoginRecord use = LoginRecordStore.Holder.INSTANCE.getLastLogin();
        // An empty uid or token falls through to Facebook login, the same as a missing record.
        if(!SdkContextHolder.getInstance().getInitSetting().noAutoLogin() && use != null){
            String uid = use.getUserId();
            String authToken = use.token;
            if(!TextUtils.isEmpty(uid)&& !TextUtils.isEmpty(authToken)){
                // The return stops Facebook login from starting. The result arrives later in
                // onAutoLoginSuccess or onAutoLoginFailed.
                presenter.autoLogin(authToken);
                return;
            }
        }
        startFacebookLogin();
    }
    /**
     * 启动FB登录
     */
    private void startFacebookLogin() {
        // The callback must be set before login at the end of this method, so that the result
        // reaches these handlers.
        facebookHelper.setCallback(new SocialLoginCallback() {
            @Override
            public void onLoginSuccess(String userOpenId, String otherAccountName, String accessToken, String newToken, String nickName) {
                super.onLoginSuccess(userOpenId, otherAccountName, accessToken, newToken, nickName);
                showLoading("");
                // A null account name is sent as an empty string; the app token stays empty.
                presenter.thirdLogin("6", userOpenId, otherAccountName, accessToken, "");
            }

            @Override
            public void onLoginFailed(String openType, String message) {
                super.onLoginFailed(openType, message);
                finishLogin(message, false);
                finish();
            }

            @Override
            public void onLoginCancel(String openType) {
                super.onLoginCancel(openType);
                // A cancelled Facebook login is reported as a cancel, state code 2, with the
                // message "cancel".
                finishLogin("cancel", true);
                finish();
            }

        });
        facebookHelper.login(this);
    }

    /**
     * A cancel reports state code 2 without a message. A failure with the message "timeout"
     * reports code 3 with msg "timeout". When a login view is allowed, no result is reported here
     * and HWLoginActivity is opened instead.
     */
    private void finishLogin(String msg, boolean isCancel) {
        if(SdkContextHolder.getInstance().getInitSetting().isNoLoginView()){
            final QGUserHolder result = new QGUserHolder();
            if (isCancel) {
                result.setStateCode(2);
            } else {
                result.setStateCode(3);
                result.setMsg(msg);
            }
            SdkContextHolder.getInstance().onLoginFinished(result);

        }else{
            HWLoginActivity.start(this,false);
        }
        finish();
    }

    /**
     * Dismisses loading and reports success as state code 1.
     */
    @Override
    public void onAutoLoginSuccess() {
        dismissLoading();
        final QGUserHolder localuser = new QGUserHolder();
        localuser.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(localuser);
        finish();
    }

    @Override
    public void onAutoLoginFailed(String msg) {
        // A failed auto-login is not reported. It restarts the flow with a fresh Facebook login.
        startFacebookLogin();
    }

    @Override
    public void onThirdLoginSuccess() {
        dismissLoading();
        final QGUserHolder localuser = new QGUserHolder();
        localuser.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(localuser);
        finish();
    }


    @Override
    public void onThirdLoginFailed(String msg) {
        dismissLoading();
        finishLogin(msg, false);
    }

    @Override
    public ThirdLoginPresenter createPresenter() {
        return new ThirdLoginPresenter(this);
    }


    /**
     * Loading is dismissed before the helper sees the result, so the success handler's showLoading
     * comes after it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissLoading();
        // Forwarding here is what delivers the Facebook outcome to the callback in
        // startFacebookLogin.
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent(activity, FacebookLoginActivity.class));
        }
    }
}
