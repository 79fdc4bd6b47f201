/*
 * Runs a TikTok sign-in without a screen of its own. onCreate either passes a stored token to the
 * presenter's autoLogin or starts TikTokLoginHelper. The helper's result returns through
 * onActivityResult, which passes the access token and code verifier to the presenter's thirdLogin.
 * The presenter answers through the LoginView callbacks: a success reports state 1 to
 * SdkContextHolder and finishes, while a cancel, an SDK error or a server failure goes through
 * reportLoginState. A failed auto-login falls back to the helper, so one instance can pass through
 * both paths.
 */
package com.torrora.android.sdk.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.login.HWLoginActivity;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.mvp.MvpBaseActivity;
import com.sdk.TikTokLoginHelper;

import account.LoginRecord;
import account.LoginRecordStore;

/**
 * TikTok 登录透明 Activity。
 *
 * 流程：
 *   1. onCreate 尝试 auto-login（本地有缓存 → 直接服务端验证，无需 UI）
 *   2. auto-login 失败 / 无缓存 → TikTokLoginHelper.start(this)
 *   3. TikTok SDK 拉起授权页 → onActivityResult 带回 access_token 与 code_verifier
 *   4. 调用服务端第三方登录（"27"）
 *   5. 服务端成功 → 上报登录结果（state=1），finish
 *      服务端失败 → reportLoginState，finish
 *   6. 用户取消 / SDK 错误 → 无登录页时上报登录结果（state=2 / 3），
 *      否则打开 HWLoginActivity，finish
 */
public final class TTLoginActivity
        extends MvpBaseActivity<loginmvp.ThirdLoginPresenter>
        implements loginmvp.ThirdLoginPresenter.LoginView {

    /**
     * A stateless launcher; its constructor is private, so this field is the instance callers use,
     * as TTLoginActivity.launcher.start(activity).
     */
    public static final TTLoginLauncher launcher = new TTLoginLauncher();

    // ----------------------------------------------------------------
    // Activity 生命周期
    // ----------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run first: MvpBaseActivity.onCreate creates presenter, and the auto-login
        // branch below calls it.
        super.onCreate(savedInstanceState);
        // The spinner stays up until a result arrives; onActivityResult and the presenter
        // callbacks dismiss it.
        showLoading("");

        // Auto-login：已有缓存且服务端验证 → 直接完成
        LoginRecord local =
                LoginRecordStore.Holder.INSTANCE.getLastLogin();
        // Either an init setting that disables auto-login or no stored record sends the user
        // straight to the interactive TikTok flow.
        if (SdkContextHolder.getInstance().getInitSetting().noAutoLogin() || local == null) {
            TikTokLoginHelper.start(this);
        } else {
            String openId = local.getUserId();
            String token  = local.token;
            // Both the user id and the token must be non-empty, though only the token is sent, so
            // a record with an empty id still leads to interactive login.
            if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
                TikTokLoginHelper.start(this);
            } else {
                // The answer comes back later through onAutoLoginSuccess or onAutoLoginFailed.
                presenter.autoLogin(token);
            }
            return;
        }
    }

    /**
     * Ends the flow without a login. With no login view configured, it reports state 2 when cancelled
     * is true (cancel) or state 3 otherwise (error). With a login view, it opens HWLoginActivity
     * instead. It always finishes this activity.
     */
    private void reportLoginState(String msg, boolean cancelled) {

        // isNoLoginView decides whether the host gets the outcome as a state code or the SDK's own
        // login screen takes over.
        if (SdkContextHolder.getInstance().getInitSetting().isNoLoginView()) {
            QGUserHolder info = new QGUserHolder();
            if (cancelled) {
                info.setStateCode(2);
            } else {
                info.setStateCode(3);
            }
            SdkContextHolder.getInstance().onLoginFinished(info);
        } else {
            HWLoginActivity.start(TTLoginActivity.this, false);
        }

        finish();
    }

    // ----------------------------------------------------------------
    // MvpBaseActivity —— 创建 presenter
    // ----------------------------------------------------------------

    @Override
    public loginmvp.ThirdLoginPresenter createPresenter() {
        return new loginmvp.ThirdLoginPresenter(this);
    }

    // ----------------------------------------------------------------
    // TikTok 授权结果回调
    // ----------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before the request-code check, so even a result this activity ignores clears
        // the spinner shown in onCreate.
        dismissLoading();

        // Results for any other request code get no handling here beyond the superclass call.
        if (requestCode != 20240118) {
            return;
        }

        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; any other code is treated as an SDK
        // error.
        switch (resultCode) {
            case -1: { // RESULT_OK
                // When data is null, both token and verifier are null and are still passed to the
                // server call.
                String token = (data != null) ? data.getStringExtra("Access_Token") : null;
                String verifier = (data != null) ? data.getStringExtra("Code_Verifier") : null;
                Log.d("QGTTLoginAct", "tiktok login success");
                // The spinner is shown again for the server round trip; onThirdLoginSuccess or
                // onThirdLoginFailed dismisses it.
                showLoading("");
                presenter.thirdLogin("27", "null", "", token, verifier);
                break;
            }
            case 0: { // RESULT_CANCELED
                reportLoginState("cancel", true);
                break;
            }

            default: { // SDK 错误
                // The message becomes an empty string both when data is null and when the extra is
                // absent.
                String errorMsg = (data != null) ? data.getStringExtra("error") : "";
                if (errorMsg == null) errorMsg = "";
                reportLoginState(errorMsg, false);
                break;
            }
        }
    }

    // ----------------------------------------------------------------
    // ThirdLoginPresenter.LoginView
    // ----------------------------------------------------------------

    /** auto-login 成功 → 上报登录结果（state=1），finish */
    @Override
    public void onAutoLoginSuccess() {
        dismissLoading();
        QGUserHolder info = new QGUserHolder();
        info.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(info);
        finish();
    }

    /** auto-login 失败 → 再次拉起 TikTok 授权 */
    @Override
    public void onAutoLoginFailed(String msg) {
        // The spinner from onCreate stays visible until the helper's result reaches
        // onActivityResult.
        TikTokLoginHelper.start(this);
    }

    // ----------------------------------------------------------------
    // Launcher
    // ----------------------------------------------------------------

    public static final class TTLoginLauncher {
        private TTLoginLauncher() {}

        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, TTLoginActivity.class));
        }
    }

    /**
     * The server accepted the TikTok credentials; this is reported the same way as an auto-login
     * success, with state 1.
     */
    @Override
    public void onThirdLoginSuccess() {
        dismissLoading();
        QGUserHolder info = new QGUserHolder();
        info.setStateCode(1);
        SdkContextHolder.getInstance().onLoginFinished(info);
        finish();
    }

    @Override
    public void onThirdLoginFailed(String msg) {
        dismissLoading();
        // A server rejection counts as an error, not a cancel, so with no login view the host sees
        // state 3.
        reportLoginState(msg, false);
    }
}
