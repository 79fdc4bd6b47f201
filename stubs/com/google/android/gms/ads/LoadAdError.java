// Stand-in for the Google Mobile Ads SDK's load error.
package com.google.android.gms.ads;

import stubs.ads.AdNetworkError;

public class LoadAdError extends AdNetworkError {
    /** AdRequest.ERROR_CODE_NO_FILL of the real SDK. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
