package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import account.LoginRecord;
import account.LoginRecordStore;

import callback.AutoLoginCallback;
import callback.OtherLoginCallback;

import capturepainfulprominent.stearinstram.beastclerkloose.adaptmeanscircular_2;
import capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.mvp.MvpBaseActivity;

import java.util.HashMap;

import loginpresenter.AutoLoginResultHandler;
import loginpresenter.GoogleLoginPresenter;
import loginpresenter.OtherLoginResultHandler;

import network.HttpClient;

import prereg.core.state.PreRegState;

import thirdlogin.GoogleLoginHelper;
import thirdlogin.LoginCallback;

public final class GoogleLoginActivity extends MvpBaseActivity<GoogleLoginPresenter>
        implements GoogleLoginPresenter.LoginView {
    public static final Companion companion = new Companion((adaptmeanscircular_2)null);
    private final GoogleLoginHelper helper = new GoogleLoginHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading stays visible through auto-login; onActivityResult hides it once Google sign-in
        // returns.
        this.showLoading("");
        LoginRecord lastLogin = LoginRecordStore.Holder.INSTANCE.getLastLogin();
        // Auto-login runs only when the setting allows it and the last record has both a user id
        // and a token; anything else falls through to Google sign-in.
        if (!SdkContextHolder.getInstance().getInitSetting().noAutoLogin() && lastLogin != null) {
            String usernameId = lastLogin.getUserId();
            String token = lastLogin.token;
            if (!TextUtils.isEmpty(usernameId) && !TextUtils.isEmpty(token)) {
                AutoLoginResultHandler listener = new AutoLoginResultHandler(this.presenter);
                HashMap<String, Object> map = new HashMap<>();
                map.put("authToken", token);
                // The "prereg" key is sent only when pre-registered; otherwise it is absent rather
                // than "0".
                if (PreRegState.INSTANCE.isPreRegistered()) {
                    map.put("prereg", "1");
                }

                HttpClient.post("/v1/user/autoLogin", map, new AutoLoginCallback(listener));
                // Returning here keeps Google sign-in from starting alongside the auto-login
                // request.
                return;
            }
        }

        this.startOtherLogin();
    }

    private final void startOtherLogin() {
        this.helper.init(this, new LoginCallback() {
            @Override
            public void onLoginSuccess(String userOpenId, String otherAccountName, String accessToken, String extraData, String subOpenType) {
                super.onLoginSuccess(userOpenId, otherAccountName, accessToken, extraData, subOpenType);
                // Shown again because onActivityResult hid it before this callback ran.
                GoogleLoginActivity.this.showLoading("");
                OtherLoginResultHandler listener = new OtherLoginResultHandler(GoogleLoginActivity.this.presenter);
                // Both values stay empty strings, so the request always carries an empty appToken.
                String appToken = "";
                String sig = "";
                HashMap<String, Object> map = new HashMap<>();
                map.put("openType", "8");
                map.put("userOpenId", userOpenId);
                String accountName;
                // A null account name is sent as an empty string, never as null.
                if (otherAccountName == null) {
                    accountName = appToken;
                } else {
                    accountName = otherAccountName;
                }

                map.put("otherAccountName", accountName);
                map.put("access_token", accessToken);
                map.put("appToken", appToken);
                // The open type is fixed to "8", so neither branch is taken.
                String key;
                if (powerfuldistinct_2.pierceeditiontablet("21", "8")) {
                    key = "mac_key";
                    map.put(key, sig);
                    map.put("appToken", appToken);
                } else if (powerfuldistinct_2.pierceeditiontablet("27", "8")) {
                    key = "code_verifier";
                    map.put(key, "");
                    map.put("appToken", appToken);
                }

                if (PreRegState.INSTANCE.isPreRegistered()) {
                    map.put("prereg", "1");
                }

                HttpClient.post("/v1/user/userLoginByOtherSdk", map, new OtherLoginCallback(listener));
            }

            @Override
            public void onLoginFailed(String openType, String message) {
                super.onLoginFailed(openType, message);
                GoogleLoginActivity.this.finishLogin(message, false);
            }

            @Override
            public void onLoginCancel(String openType) {
                super.onLoginCancel(openType);
                GoogleLoginActivity.this.finishLogin("cancel", true);
            }
        });
        // Login must follow init so the callback is registered before any result arrives.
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

        // The activity closes on both paths, after the result or the login screen has been handed
        // off.
        this.finish();
    }

    @Override
    public void onSuccess() {
        this.dismissLoading();
        QGUserHolder result = new QGUserHolder();
        result.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(result);
        this.finish();
    }

    @Override
    public void onError(String msg) {
        // Any error reported to the view restarts Google sign-in instead of ending the flow.
        this.startOtherLogin();
    }

    @Override
    public GoogleLoginPresenter createPresenter() {
        return new GoogleLoginPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loading is hidden before the helper handles the result, so a cancel or failure leaves no
        // spinner behind.
        this.dismissLoading();
        this.helper.onActivityResult(requestCode, data);
    }

    @Override
    public void onComplete() {
        this.dismissLoading();
        QGUserHolder result = new QGUserHolder();
        result.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(result);
        this.finish();
    }

    @Override
    public void onCompleteWithError(String msg) {
        this.dismissLoading();
        this.finishLogin(msg, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(adaptmeanscircular_2 marker) {
            this();
        }

        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, GoogleLoginActivity.class));
        }
    }
}
