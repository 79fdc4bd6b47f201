// Stand-in for the Adjust SDK: starts only with a valid config; sharing settings sent while started are
// kept in memory (no network).
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static AdjustConfig started;
    /** What was handed on, for tests. */
    public static final List<AdjustThirdPartySharing> sharing = new ArrayList<>();

    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
        started = config != null && config.isValid() ? config : null;
    }

    public static boolean isEnabled() {
        return started != null;
    }

    /** The config it started with, or null. */
    public static AdjustConfig getConfig() {
        return started;
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
        if (started != null) {
            sharing.add(thirdPartySharing);
        }
    }

    /** Forgets the start and everything recorded (tests). */
    public static void reset() {
        started = null;
        sharing.clear();
    }
}
