// Stand-in for Meta Audience Network's error.
package com.facebook.ads;

import stubs.ads.AdNetworkError;

/**
 * Keeps its code and message in the shared AdNetworkError base of these stubs, unlike Meta's
 * class, which has no such parent.
 */
public class AdError extends AdNetworkError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    public AdError(int code, String message) {
        super(code, message);
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
