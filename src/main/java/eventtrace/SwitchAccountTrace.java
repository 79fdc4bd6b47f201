package eventtrace;

import com.torrora.android.sdk.listener.SwitchAccountEventTraceListener;

/**
 * The game's switch-account trace listener, or null (callers then use
 * DefaultSwitchAccountListener). The one holder: the switch screen, its callbacks and its provider
 * screen all read it.
 */
public final class SwitchAccountTrace {
    public static SwitchAccountEventTraceListener listener;

    private SwitchAccountTrace() {
    }
}
