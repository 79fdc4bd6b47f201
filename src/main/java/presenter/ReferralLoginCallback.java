/*
 * Handles the register-login request that may carry a referral code. Each outcome fires the trace
 * listener first, then the event report if the product config enables it, then the login view. A
 * success whose login data can't be parsed is turned into a failure instead.
 */
package presenter;

import android.text.TextUtils;
import android.util.Log;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.listener.LoginEventTraceListener;

import org.json.JSONObject;

import network.RequestCallback;
import network.RequestError;
import zendania.QgUtils;
import core.DefaultLoginEventTrace;
import core.LoginTraceHolder;
import renlaro.UserDataManager;
import report.EventReporter;

/**
 * Reports a register login outcome to the trace listener, the event reporter and the login view,
 * and on success stores the new account's login data and the referral code.
 */
public final class ReferralLoginCallback implements RequestCallback {

    /**
     * Saved through QgUtils.putParam only after a successful, parsed login, and skipped when null
     * or empty.
     */
    public final String referralCode;

    public final LoginPresenter presenter;

    public ReferralLoginCallback(String referralCode, LoginPresenter presenter) {
        this.referralCode = referralCode;
        this.presenter = presenter;
    }

    @Override
    public void onFailed(RequestError error) {
        String reason = error.message;
        Log.d("LoginEvent", "registerLoginFinishWithFail"
        );
        // Falls back to DefaultLoginEventTrace.INSTANCE when no listener is registered, so onEvent
        // is never called on null.
        LoginEventTraceListener onLoginEventTraceListener = LoginTraceHolder.listener;
        if (onLoginEventTraceListener == null) {
            onLoginEventTraceListener = DefaultLoginEventTrace.INSTANCE;
        }
        // The reason is appended with no space, e.g. message "timeout" gives "register login
        // failed,timeout".
        onLoginEventTraceListener.onEvent(LoginEventTraceListener.LoginEvent.REGISTER_FAILED, "register login failed," + reason);
        if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
            EventReporter.getInstance().report("SDK_REGISTER_LOGIN_FAILED", null);
        }

        LoginPresenter.View callback = presenter.view;
        if (callback != null) {
            callback.onCodeError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // parseLoginData gets the result's "data" string (empty if absent) and must both return
        // true and leave userData set. Otherwise the call reuses onFailed with code -1, so the
        // failure trace, report and onCodeError all run, and return keeps the success events from
        // firing too.
        if (!UserDataManager.INSTANCE.parseLoginData(((JSONObject) result).optString("data"), 13)
                || UserDataManager.userData == null) {
            onFailed(new RequestError(-1, "login data is empty"));
            return;
        }
        Log.d("LoginEvent", "registerLoginFinishWithSuccess"
        );
        LoginEventTraceListener onLoginEventTraceListener = LoginTraceHolder.listener;
        if (onLoginEventTraceListener == null) {
            onLoginEventTraceListener = DefaultLoginEventTrace.INSTANCE;
        }
        onLoginEventTraceListener.onEvent(LoginEventTraceListener.LoginEvent.REGISTER_SUCCESS, "register login success");
        if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
            EventReporter.getInstance().report("SDK_REGISTER_LOGIN_SUCCESS", null);
        }

        // The code is stored only once login data parsed, and before the view hears of success.
        if (!TextUtils.isEmpty(this.referralCode)) {
            QgUtils.putParam(SdkContextHolder.getInstance().getContext(), "qg_Users", "referral_code", referralCode);
        }
        LoginPresenter.View callback = presenter.view;
        if (callback != null) {
            callback.onCodeSuccess();
        }
    }
}
