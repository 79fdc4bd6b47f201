package core;

import android.util.Log;

import com.torrora.android.sdk.listener.LoginEventTraceListener;

/** Used when the game set no login trace listener: the events go to the log. */
public final class DefaultLoginEventTrace implements LoginEventTraceListener {
    public static final DefaultLoginEventTrace INSTANCE = new DefaultLoginEventTrace();

    private DefaultLoginEventTrace() {
    }

    @Override
    public void onEvent(LoginEvent event, String message) {
        Log.d("LoginEvent", event + " " + message);
    }
}
