// Stand-in for ironSource's error.
package com.ironsource.mediationsdk.logger;

import stubs.ads.AdNetworkError;

public class IronSourceError extends AdNetworkError {
    public IronSourceError(int code, String message) {
        super(code, message);
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
