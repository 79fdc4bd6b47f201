// Stand-in for the Egret Native runtime's launcher interface (not served by any registry): the type
// of the JS bridge callbacks that the app registers on EgretNativeAndroid.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** Receives a call that the game's JS makes (egret.ExternalInterface.call). */
    interface INativeInterface {
        void callback(String message);
    }
}
