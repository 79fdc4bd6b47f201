/*
 * Reports a third-party login auth outcome for one login type to the trace listener, to the event
 * reporter when the product config enables it, and to the login presenter's view. Type "6" selects
 * the Facebook event and report names; every other type selects the Google ones.
 */
package presenter;

import android.util.Log;

import com.torrora.android.sdk.listener.LoginEventTraceListener;

import network.RequestCallback;
import network.RequestError;
import core.DefaultLoginEventTrace;
import core.LoginTraceHolder;
import renlaro.UserDataManager;
import report.EventReporter;

public final class ThirdLoginCallback implements RequestCallback {
    /**
     * Must be non-null, since both handlers call equals on it; it is compared only against "6".
     */
    public final String loginType;

    public final LoginPresenter presenter;

    public ThirdLoginCallback(String loginType, LoginPresenter presenter) {
        this.loginType = loginType;
        this.presenter = presenter;
    }

    @Override
    public void onFailed(RequestError error) {
        Log.d("LoginEvent", "threeLoginAuthFinishWithFail:" + this.loginType);
        String loginType = this.loginType;
        String reason = error.message;
        // Google is the default. For example, loginType "6" gives FACEBOOK_LOGIN_VERIFY_FAILED,
        // while "7" or any other value keeps GOOGLE_LOGIN_VERIFY_FAILED.
        LoginEventTraceListener.LoginEvent event = LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_FAILED;
        if (loginType.equals("6")) {
            event = LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_FAILED;
        }
        // Falls back to DefaultLoginEventTrace.INSTANCE when LoginTraceHolder has no listener.
        LoginEventTraceListener onLoginEventTraceListener = LoginTraceHolder.listener;
        if (onLoginEventTraceListener == null) {
            onLoginEventTraceListener = DefaultLoginEventTrace.INSTANCE;
        }
        onLoginEventTraceListener.onEvent(event, "third login auth failed," + reason);

        // Reporting is gated only by the product config flag. The trace event above fires either
        // way, and the view is told last.
        if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
            if (loginType.equals("6")) {
                EventReporter.getInstance().report("SDK_FB_LOGIN_AUTH_FAILED", null);
            } else {
                EventReporter.getInstance().report("SDK_GOOGLE_LOGIN_AUTH_FAILED", null);
            }
        }

        LoginPresenter.View callback = presenter.view;
        if (callback != null) {
            callback.onCodeError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Mirrors onFailed with the success events; the request result itself is not read.
        Log.d("LoginEvent", "threeLoginAuthFinishWithSuccess:" + this.loginType);
        String loginType = this.loginType;

        LoginEventTraceListener.LoginEvent event = LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_SUCCESS;
        if (loginType.equals("6")) {
            event = LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_SUCCESS;
        }
        LoginEventTraceListener onLoginEventTraceListener = LoginTraceHolder.listener;
        if (onLoginEventTraceListener == null) {
            onLoginEventTraceListener = DefaultLoginEventTrace.INSTANCE;
        }
        onLoginEventTraceListener.onEvent(event, "third login auth success");

        if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
            if (loginType.equals("6")) {
                EventReporter.getInstance().report("SDK_FB_LOGIN_AUTH_SUCCESS", null);
            } else {
                EventReporter.getInstance().report("SDK_GOOGLE_LOGIN_AUTH_SUCCESS", null);
            }
        }

        // Only this step depends on the presenter still holding a view.
        LoginPresenter.View callback = presenter.view;
        if (callback != null) {
            callback.onCodeSuccess();
        }
    }
}
