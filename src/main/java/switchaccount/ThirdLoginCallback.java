/*
 * Handles the reply to a third-party login check for a given login type string. Each outcome is
 * mapped to a trace event by that type: the Facebook event for "6" and the Google event for
 * anything else. On success the JSON result is stored on the LoginPresenter before the event is
 * sent and the view is told. On failure the error text goes both into the event message and to the
 * view.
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

public final class ThirdLoginCallback implements RequestCallback {
    /**
     * Set once at construction and used only to pick the trace event and label the log line; a
     * null value throws in either callback.
     */
    public final String loginType;
    public final LoginPresenter presenter;

    public ThirdLoginCallback(LoginPresenter loginPresenter, String loginType) {
        this.presenter = loginPresenter;
        this.loginType = loginType;
    }

    @Override
    public void onFailed(RequestError error) {
        SwitchAccountEventTraceListener.LoginEvent loginEvent;
        Intrinsics.checkNotNullParameter(error, "error");
        String loginType = this.loginType;
        String message = error.message;
        // Checked before the log call, so a null loginType throws before any event is sent.
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        Intrinsics.checkNotNullParameter(message, "error");
        Log.d("SwitchAccountEvent", "switch threeLoginAuthFinishWithFail:" + loginType);
        // Google is the fallback, so an unexpected type such as an empty string is still traced,
        // but under the Google event.
        SwitchAccountEventTraceListener.LoginEvent defaultEvent = SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_FAILED;
        // login type "6" is reported as Facebook, any other as Google
        if (Intrinsics.areEqual(loginType, "6")) {
            loginEvent = SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_FAILED;
        } else {
            loginEvent = defaultEvent;
        }
        // When no listener is registered, the default instance receives the event.
        SwitchAccountEventTraceListener switchAccountEventTraceListener = SwitchAccountTrace.listener;
        if (switchAccountEventTraceListener == null) {
            switchAccountEventTraceListener = DefaultSwitchAccountListener.INSTANCE;
        }
        // The text does not include the login type; only the chosen event and the log line show
        // it.
        switchAccountEventTraceListener.onEvent(loginEvent, "third login auth failed," + message);
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            // Both Facebook and Google failures reach the view through the same onLoginFailed
            // call.
            loginCallback.onLoginFailed(error.message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        SwitchAccountEventTraceListener.LoginEvent loginEvent;
        // A non-JSONObject payload throws here, before loginResult is touched.
        JSONObject result = (JSONObject) data;
        Intrinsics.checkNotNullParameter(result, "result");
        // Stored first, so the presenter already holds the result when the event is sent and
        // onLoginSucceeded runs.
        this.presenter.loginResult = result;
        String loginType = this.loginType;
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        Log.d("SwitchAccountEvent", "switch threeLoginAuthFinishWithSuccess:" + loginType);
        // E.g. loginType "6" replaces this with FACEBOOK_LOGIN_VERIFY_SUCCESS; any other string
        // keeps the Google event.
        SwitchAccountEventTraceListener.LoginEvent defaultEvent = SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_SUCCESS;
        // login type "6" is reported as Facebook, any other as Google
        if (Intrinsics.areEqual(loginType, "6")) {
            loginEvent = SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_SUCCESS;
        } else {
            loginEvent = defaultEvent;
        }
        SwitchAccountEventTraceListener switchAccountEventTraceListener = SwitchAccountTrace.listener;
        if (switchAccountEventTraceListener == null) {
            switchAccountEventTraceListener = DefaultSwitchAccountListener.INSTANCE;
        }
        switchAccountEventTraceListener.onEvent(loginEvent, "third login auth success");
        LoginPresenter.LoginCallback loginCallback = this.presenter.view;
        if (loginCallback != null) {
            // The view is told of success in the same way for every login type.
            loginCallback.onLoginSucceeded();
        }
    }
}
