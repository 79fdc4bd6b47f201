// Stand-in for Twitter Kit (twitter-core): a failed call (a cancelled authorization says "canceled").
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
