package eventtrace;

import android.util.Log;

import com.torrora.android.sdk.listener.SwitchAccountEventTraceListener;

/** Used when the game set no switch-account trace listener: the events go to the log. */
public final class DefaultSwitchAccountListener implements SwitchAccountEventTraceListener {
    public static final DefaultSwitchAccountListener INSTANCE = new DefaultSwitchAccountListener();

    private DefaultSwitchAccountListener() {
    }

    @Override
    public void onEvent(LoginEvent event, String message) {
        Log.d("SwitchAccountEvent", event + " " + message);
    }
}
