/*
 * Exception with an integer code and message; equals, hashCode and toString all use just these two
 * fields, giving value equality.
 */
package zendania;

import kotlin.jvm.internal.Intrinsics;

public final class ApiException extends Exception {

    public final int code;
    public final String message;

    public ApiException(int code, String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.code = code;
        this.message = msg;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApiException)) return false;
        ApiException otherE = (ApiException) other;
        if (this.code == otherE.code && Intrinsics.areEqual(this.message, otherE.message)){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines both fields, so equal instances hash equally; e.g. code 2 with message "a"
        // gives 2*31+97=159.
        return this.code * 31 + this.message.hashCode();
    }

    @Override
    public String toString() {
        return "code:" + this.code + ",msg;" + this.message;
    }
}
