package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import runtime.jvm.internal.ConstructorMarker;
import runtime.jvm.internal.ParamChecks;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.mvp.MvpBaseActivity;

import account.LoginUser;
import account.LoginUserStore;

import game.register.state.PreRegisterState;

import presenter.FacebookLoginPresenter;
import presenter.AutoLoginCallback;
import presenter.SdkLoginCallback;

import java.util.HashMap;

import social.FacebookHelper;
import social.LoginCallback;

import response.SdkLoginResponseHandler;
import response.AutoLoginResponseHandler;

import network.HttpClient;

/**
 * @Description :Facebook 登录处理
 */
public final class FacebookLoginActivity extends MvpBaseActivity<FacebookLoginPresenter> implements FacebookLoginPresenter.LoginView {

    public static final Companion companion = new Companion(null);
    private final FacebookHelper facebookHelper = new FacebookHelper();

    /**
     * Tries token auto-login for the last stored user first. Facebook login starts only when
     * auto-login is disabled, no user is stored, the uid or authToken is empty, or the auto-login
     * request fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This loading indicator is dismissed on auto-login success, on SDK login failure, or when
        // an activity result arrives.
        showLoading("");

        LoginUser use = LoginUserStore.Holder.INSTANCE.getLastUser();
        if(!SdkContextHolder.getInstance().getInitSetting().noAutoLogin() && use != null){
            String uid = use.getUid();
            String authToken = use.authToken;
            if(!TextUtils.isEmpty(uid)&& !TextUtils.isEmpty(authToken)){
                AutoLoginCallback autoLoginCallback = new AutoLoginCallback(presenter);
                HashMap<String, Object> map = new HashMap<>();
                map.put("authToken", authToken);
                // "prereg" is sent only when pre-registration is set. Otherwise the key is left
                // out.
                if (PreRegisterState.INSTANCE.isPreRegistered()) {
                    map.put("prereg", "1");
                }
                HttpClient.request("/v1/user/autoLogin", map, new AutoLoginResponseHandler(autoLoginCallback));
                // Returns without starting Facebook login. onAutoLoginFailed starts it if the
                // request fails.
                return;
            }
        }
        startFacebookLogin();
    }
    /**
     * 启动FB登录
     */
    private void startFacebookLogin() {
        facebookHelper.setCallback(new LoginCallback() {
            @Override
            public void onLoginSuccess(String userOpenId, String otherAccountName, String accessToken, String newToken, String nickName) {
                super.onLoginSuccess(userOpenId, otherAccountName, accessToken, newToken, nickName);
                showLoading("");
                SdkLoginCallback sdkLoginCallback = new SdkLoginCallback(presenter);
                HashMap<String, Object> map = new HashMap<>();
                map.put("openType", "6");
                map.put("userOpenId", userOpenId);
                // A null account name is sent as an empty string.
                map.put("otherAccountName", otherAccountName == null ? "" : otherAccountName);
                map.put("access_token", accessToken);
                map.put("appToken", "");
                if (ParamChecks.areEqual("21", "6")) {
                    map.put("mac_key", "");
                    map.put("appToken", "");
                } else if (ParamChecks.areEqual("27", "6")) {
                    map.put("code_verifier", "");
                    map.put("appToken", "");
                }
                if (PreRegisterState.INSTANCE.isPreRegistered()) {
                    map.put("prereg", "1");
                }
                HttpClient.request("/v1/user/userLoginByOtherSdk", map, new SdkLoginResponseHandler(sdkLoginCallback));
            }

            @Override
            public void onLoginFailed(String openType, String message) {
                super.onLoginFailed(openType, message);
                finishLogin(message, false);
                finish();
            }

            @Override
            public void onError(String openType) {
                super.onError(openType);
                // Any Facebook error is reported as a cancel, state code 2, with the message
                // "cancel".
                finishLogin("cancel", true);
                finish();
            }

        });
        facebookHelper.login(this);
    }

    /**
     * With no login view, this reports state 2 for a cancel, or state 3 with the message for a
     * failure, to the SDK login result. Otherwise it opens HWLoginActivity. The activity finishes
     * in both cases.
     */
    private void finishLogin(String msg, boolean isCancel) {
        if(SdkContextHolder.getInstance().getInitSetting().isNoLoginView()){
            final QGUserHolder localuser1 = new QGUserHolder();
            if (isCancel) {
                localuser1.setStateCode(2);
            } else {
                localuser1.setStateCode(3);
                localuser1.setMsg(msg);
            }
            SdkContextHolder.getInstance().onLoginFinished(localuser1);

        }else{
            HWLoginActivity.start(this,false);
        }
        finish();
    }

    @Override
    public void onAutoLoginSuccess() {
        dismissLoading();
        final QGUserHolder localuser = new QGUserHolder();
        // State code 1 marks success, the same code as in onSdkLoginSuccess.
        localuser.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(localuser);
        finish();
    }

    @Override
    public void onAutoLoginFailed(String msg) {
        // Falls back to interactive Facebook login. The loading indicator stays up until an
        // activity result arrives.
        startFacebookLogin();
    }

    @Override
    public void onSdkLoginSuccess() {
        dismissLoading();
        final QGUserHolder localuser = new QGUserHolder();
        localuser.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(localuser);
        finish();
    }


    @Override
    public void onSdkLoginFailed(String msg) {
        dismissLoading();
        finishLogin(msg, false);
    }

    @Override
    public FacebookLoginPresenter createPresenter() {
        return new FacebookLoginPresenter(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissLoading();
        // Forwards the result to facebookHelper, which started the Facebook login from this
        // activity.
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final void launch(Activity activity) {
            ParamChecks.requireNotNull(activity, "activity");
            activity.startActivity(new Intent(activity, FacebookLoginActivity.class));
        }
    }
}
