// Stand-in for Google Play services (play-services-basement): a call's status code (0 success, 12501 cancelled).
package com.google.android.gms.common.api;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
