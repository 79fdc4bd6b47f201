package core;

import com.torrora.android.sdk.listener.LoginEventTraceListener;

/** The game's login trace listener, or null (callers then use DefaultLoginEventTrace). */
public final class LoginTraceHolder {
    public static LoginEventTraceListener listener;

    private LoginTraceHolder() {
    }
}
