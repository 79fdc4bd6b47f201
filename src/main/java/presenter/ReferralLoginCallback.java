package presenter;

import android.text.TextUtils;
import android.util.Log;

import com.torrora.android.sdk.iy;
import com.torrora.android.sdk.listener.LoginEventTraceListener;

import common.ApiCallback;
import common.ApiError;
import common.SpUtils;
import core.DefaultLoginEventTraceListener;
import core.LoginEventTraceHolder;
import core.SdkManager;
import report.EventReporter;

/**
 * Reports a register login outcome to the trace listener, the event reporter and the login view,
 * and stores the referral code on success.
 */
public final class ReferralLoginCallback implements ApiCallback {

    public final String referralCode;

    public final LoginPresenter presenter;

    public ReferralLoginCallback(String referralCode, LoginPresenter presenter) {
        this.referralCode = referralCode;
        this.presenter = presenter;
    }

    @Override
    public void onFailed(ApiError error) {
        String reason = error.message;
        Log.d("LoginEvent", "registerLoginFinishWithFail"
        );
        // Falls back to the default listener, so the event is still traced when no listener was
        // registered.
        LoginEventTraceListener onLoginEventTraceListener = LoginEventTraceHolder.listener;
        if (onLoginEventTraceListener == null) {
            onLoginEventTraceListener = DefaultLoginEventTraceListener.INSTANCE;
        }
        onLoginEventTraceListener.onEvent(LoginEventTraceListener.LoginEvent.REGISTER_FAILED, "register login failed," + reason);
        // Reporting depends on the product config flag; the trace event above is sent either way.
        if (SdkManager.initData.getProductConfig().getLogEvtReport()) {
            EventReporter.getInstance().logEvent("SDK_REGISTER_LOGIN_FAILED", null);
        }

        LoginPresenter.View callback = presenter.view;
        if (callback != null) {
            callback.onCodeError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        Log.d("LoginEvent", "registerLoginFinishWithSuccess"
        );
        LoginEventTraceListener onLoginEventTraceListener = LoginEventTraceHolder.listener;
        if (onLoginEventTraceListener == null) {
            onLoginEventTraceListener = DefaultLoginEventTraceListener.INSTANCE;
        }
        onLoginEventTraceListener.onEvent(LoginEventTraceListener.LoginEvent.REGISTER_SUCCESS, "register login success");
        if (SdkManager.initData.getProductConfig().getLogEvtReport()) {
            EventReporter.getInstance().logEvent("SDK_REGISTER_LOGIN_SUCCESS", null);
        }

        // Saves the code only when it is non-null and non-empty, so an empty code leaves any
        // stored value in place.
        if (!TextUtils.isEmpty(this.referralCode)) {
            SpUtils.putString(iy.oo〇o8oOO8().IIl丨(), "qg_Users", "referral_code", referralCode);
        }
        // The view may be detached (null); then only the UI step is skipped.
        LoginPresenter.View callback = presenter.view;
        if (callback != null) {
            callback.onCodeSuccess();
        }
    }
}
