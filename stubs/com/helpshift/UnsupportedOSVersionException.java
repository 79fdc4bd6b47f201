// Stand-in for the Helpshift SDK: thrown by install on Android versions it does not support.
package com.helpshift;

public class UnsupportedOSVersionException extends Exception {
    public UnsupportedOSVersionException(String message) {
        super(message);
    }
}
