// Stand-in for the TapTap login SDK: a failed login.
package com.taptap.sdk;

public class AccountGlobalError extends RuntimeException {
    public AccountGlobalError(String message) {
        super(message);
    }
}
