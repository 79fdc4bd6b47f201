package core;

import com.torrora.android.sdk.listener.CheckThirdLoginListener;

/** Listeners the game hands to the SDK for one-off checks. */
public final class ListenerManager {
    /** Hears the outcome of CheckThirdLoginBindActivity (is the provider account the logged-in one?). */
    public static CheckThirdLoginListener checkThirdLoginListener;

    private ListenerManager() {
    }
}
