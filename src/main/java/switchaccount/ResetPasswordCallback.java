/*
 * Handles the reply to a password reset request. On success it reports the reset success event,
 * stores the JSON result on the LoginPresenter and calls the view's login-succeeded method, so a
 * successful reset ends like a login. On failure it reports the failed event with the error text
 * and passes that text to the view's login-failed method.
 */
package switchaccount;

import android.util.Log;

import com.torrora.android.sdk.listener.SwitchAccountEventTraceListener;

import eventtrace.DefaultSwitchAccountListener;
import eventtrace.SwitchAccountTrace;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import network.RequestCallback;
import network.RequestError;

public final class ResetPasswordCallback implements RequestCallback {
    public final LoginPresenter presenter;

    public ResetPasswordCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onFailed(RequestError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = error.message;
        // Throws on a null message before the log, trace or view calls.
        Intrinsics.checkNotNullParameter(message, "error");
        Log.d("SwitchAccountEvent", "switch resetPasswordFinishWithFail");
        // Falls back to the default listener when SwitchAccountTrace.listener is null.
        SwitchAccountEventTraceListener switchAccountEventTraceListener = SwitchAccountTrace.listener;
        if (switchAccountEventTraceListener == null) {
            switchAccountEventTraceListener = DefaultSwitchAccountListener.INSTANCE;
        }
        // E.g. message "expired" is sent as "reset password failed,expired".
        switchAccountEventTraceListener.onEvent(SwitchAccountEventTraceListener.LoginEvent.RESET_PASSWORD_END_WITH_FAILED, "reset password failed," + message);
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            // Failure goes to onLoginFailed, because the view has no method for reset results
            // alone.
            loginCallback.onLoginFailed(error.message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // A wrong payload type throws on the cast, and null throws on the check that follows.
        JSONObject result = (JSONObject) data;
        Intrinsics.checkNotNullParameter(result, "result");
        Log.d("SwitchAccountEvent", "switch resetPasswordFinishWithSuccess");
        SwitchAccountEventTraceListener switchAccountEventTraceListener = SwitchAccountTrace.listener;
        if (switchAccountEventTraceListener == null) {
            switchAccountEventTraceListener = DefaultSwitchAccountListener.INSTANCE;
        }
        switchAccountEventTraceListener.onEvent(SwitchAccountEventTraceListener.LoginEvent.RESET_PASSWORD_END_WITH_SUCCESS, "reset password success");
        // Stored after the trace event but still before the view is told, so onLoginSucceeded can
        // read it from the presenter.
        this.presenter.loginResult = result;
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            loginCallback.onLoginSucceeded();
        }
    }
}
