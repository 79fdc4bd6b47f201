// Stand-in for AppLovin MAX's error.
package com.applovin.mediation;

import stubs.ads.AdNetworkError;

public class MaxError extends AdNetworkError {
    /** MaxErrorCode.NO_FILL of the real SDK. */
    public static final int NO_FILL = 204;

    public MaxError(int code, String message) {
        super(code, message);
    }
}
