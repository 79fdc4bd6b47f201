/*
 * Runs a VK sign-in without a screen of its own. onCreate passes a stored token to the presenter's
 * autoLogin when auto-login is allowed and the record has both an id and a token; otherwise it
 * starts VKLoginHelper. The helper's result comes back through onActivityResult, which sends the
 * uid and token to the presenter's thirdLogin. The presenter answers through the LoginView
 * callbacks: a success reports state 1 to SdkContextHolder, while a cancel, an error or a server
 * failure ends in reportLoginState. A failed auto-login falls back to the helper.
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
import com.torrora.android.sdk.thirdlogin.VKLoginHelper;

import account.LoginRecord;
import account.LoginRecordStore;

/**
 * VK 登录透明 Activity。
 *
 * 流程：
 *   1. onCreate 尝试 auto-login（本地已有凭证 → 直接服务端验证，不触发 VK 授权页）
 *   2. auto-login 失败 / 无凭证 → VKLoginHelper.Companion.start(this)
 *   3. VK SDK 拉起授权页 → onActivityResult 带回 uid + token
 *   4. 调用服务端第三方登录（"14"）
 *   5. 服务端成功 → onThirdLoginSuccess → finish
 *      服务端失败 → onThirdLoginFailed → reportLoginState → finish
 *   6. 用户取消 / 错误 → 无登录页时上报登录结果（state=2 / 3），
 *      否则打开 HWLoginActivity，finish
 */
public final class VKLoginActivity extends MvpBaseActivity<loginmvp.ThirdLoginPresenter>
        implements loginmvp.ThirdLoginPresenter.LoginView {

    /**
     * A stateless launcher with a private constructor, so callers open the flow as
     * VKLoginActivity.launcher.start(activity).
     */
    public static final VKLoginLauncher launcher = new VKLoginLauncher();

    // ----------------------------------------------------------------
    // Activity 生命周期
    // ----------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must come first, because MvpBaseActivity.onCreate creates the presenter used below.
        super.onCreate(savedInstanceState);
        // The spinner stays up through auto-login or VK authorization until a callback dismisses
        // it.
        showLoading("");

        // 尝试 auto-login：已有本地凭证直接交给服务端验证，有效则完成，无 UI
        LoginRecord local =
                        LoginRecordStore.Holder.INSTANCE.getLastLogin();
        // Auto-login is tried only when the init setting allows it and a record exists; every
        // other case falls through to the helper call below.
        if (!SdkContextHolder.getInstance().getInitSetting().noAutoLogin() && local != null) {
            String openId = local.getUserId();
            String token  = local.token;
            // Both values must be non-empty even though only the token is sent; an empty id leads
            // to interactive login.
            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(token)) {
                presenter.autoLogin(token);
                // Returning here keeps the VK authorization page from opening while the server
                // check is pending.
                return;
            }
        }

        // 无凭证 → 触发 VK 授权流程
        VKLoginHelper.Companion.start(this);
    }

    /**
     * Ends the flow without a login. With no login view configured, it reports state 2 when cancelled
     * is true (cancel) or state 3 otherwise (error). With a login view, it opens HWLoginActivity
     * instead. It always finishes this activity.
     */
    private void reportLoginState(String msg, boolean cancelled) {

        if (SdkContextHolder.getInstance().getInitSetting().isNoLoginView()) {
            QGUserHolder info = new QGUserHolder();
            if (cancelled) {
                info.setStateCode(2);
            } else {
                info.setStateCode(3);
            }
            SdkContextHolder.getInstance().onLoginFinished(info);
        } else {
            HWLoginActivity.start(VKLoginActivity.this, false);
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
    // VK 授权结果回调
    // ----------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code get no handling here beyond the superclass call.
        if (requestCode != 20231211) {
            return;
        }

        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; any other code is treated as an
        // error.
        switch (resultCode) {
            case -1: { // RESULT_OK
                // uid is boxed so that null data can give null; String.valueOf then sends "null",
                // while a missing extra gives -1, sent as "-1".
                Long   uid   = data != null ? data.getLongExtra("uid",  -1L) : null;
                String token = data != null ? data.getStringExtra("token") : null;
                Log.d("QGVKLoginAct", "vk login success uid=" + uid);
                // No dismissLoading comes before this call, so the spinner from onCreate is left
                // for onThirdLoginSuccess or onThirdLoginFailed to dismiss.
                presenter.thirdLogin("14", String.valueOf(uid), "", token, "");
                break;
            }
            case 0: { // RESULT_CANCELED
                reportLoginState("cancel", true);
                break;
            }
            default: { // error
                // An empty string covers both null data and a missing error extra.
                String errorMsg = "";
                if (data != null) {
                    String e = data.getStringExtra("error");
                    errorMsg = (e != null) ? e : "";
                }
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

    /** auto-login 失败 → 重新拉起 VK 授权 */
    @Override
    public void onAutoLoginFailed(String msg) {
        // This starts the interactive flow; its result reaches onActivityResult just as a first
        // attempt would.
        VKLoginHelper.Companion.start(this);
    }

    // ----------------------------------------------------------------
    // Launcher
    // ----------------------------------------------------------------

    public static final class VKLoginLauncher {
        private VKLoginLauncher() {}

        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, VKLoginActivity.class));
        }
    }

    /**
     * The server accepted the VK uid and token; like an auto-login success, this reports state 1
     * and finishes.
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
