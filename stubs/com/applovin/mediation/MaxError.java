// Stand-in for AppLovin MAX's error.
package com.applovin.mediation;

public class MaxError {
    /** MaxErrorCode.NO_FILL of the real SDK. */
    public static final int NO_FILL = 204;
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
