// Stand-in for the Play In-App Review library: why a review request failed.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public static final int PLAY_STORE_NOT_FOUND = -1;
    private final int errorCode;

    public ReviewException(int errorCode) {
        super("Review error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
