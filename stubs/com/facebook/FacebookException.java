// Stand-in for the Facebook SDK (facebook-core): a failed call.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
