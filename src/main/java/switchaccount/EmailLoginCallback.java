/*
 * Handles the reply to an email login request. On success it stores the JSON result on the shared
 * LoginPresenter, sends the email-login success event to the trace listener, then tells the
 * presenter's view. On failure it sends the failed event with the error text and passes that text
 * to the view.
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

public final class EmailLoginCallback implements RequestCallback {
    public final LoginPresenter presenter;

    public EmailLoginCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onFailed(RequestError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = error.message;
        // A null error message throws here, before anything is logged, traced or shown.
        Intrinsics.checkNotNullParameter(message, "error");
        Log.d("SwitchAccountEvent", "switchEmailLoginFinishWithFail");
        // When no listener has been set, the default listener receives the event instead, so the
        // event is not dropped.
        SwitchAccountEventTraceListener switchAccountEventTraceListener = SwitchAccountTrace.listener;
        if (switchAccountEventTraceListener == null) {
            switchAccountEventTraceListener = DefaultSwitchAccountListener.INSTANCE;
        }
        // The message is appended with no space, e.g. "timeout" gives "email login
        // failed,timeout".
        switchAccountEventTraceListener.onEvent(SwitchAccountEventTraceListener.LoginEvent.EMAIL_LOGIN_END_WITH_FAILED, "email login failed," + message);
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            loginCallback.onLoginFailed(error.message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Data that is not a JSONObject throws on this cast; null gets past the cast but is
        // rejected by the next check.
        JSONObject result = (JSONObject) data;
        Intrinsics.checkNotNullParameter(result, "result");
        // Set before the event and the view call, so the result is already on the presenter when
        // onLoginSucceeded runs.
        this.presenter.loginResult = result;
        Log.d("SwitchAccountEvent", "switchEmailLoginFinishWithSuccess");
        SwitchAccountEventTraceListener switchAccountEventTraceListener = SwitchAccountTrace.listener;
        if (switchAccountEventTraceListener == null) {
            switchAccountEventTraceListener = DefaultSwitchAccountListener.INSTANCE;
        }
        switchAccountEventTraceListener.onEvent(SwitchAccountEventTraceListener.LoginEvent.EMAIL_LOGIN_END_WITH_SUCCESS, "email login success");
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            loginCallback.onLoginSucceeded();
        }
    }
}
