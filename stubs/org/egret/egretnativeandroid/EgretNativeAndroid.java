// Stand-in for the Egret Native Android runtime (its jars ship with Egret's template, no registry
// serves them): no engine, no network. Its screen is a plain FrameLayout that names the game page
// and shows what the app hands to the game's JS; the JS bridge callbacks that the app registers get
// the calls that jsCall delivers, as the game's egret.ExternalInterface.call would.
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

public class EgretNativeAndroid {
    private final Context context;
    private final FrameLayout root;
    private final TextView screen;
    private final Map<String, INativePlayer.INativeInterface> callbacks = new HashMap<>();

    public EgretNativeAndroid(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        screen = new TextView(context);
        root.addView(screen);
    }

    /** Whether the device has OpenGL ES 2, which the runtime needs. */
    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /** Opens the game page; only an http(s) or file URL can be opened. */
    public boolean initialize(String gameUrl) {
        if (gameUrl == null || !gameUrl.matches("(?i)(https?|file)://.+")) {
            return false;
        }
        screen.setText("Egret game " + gameUrl);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return root;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        callbacks.put(name, callback);
    }

    /** Native to JS: the game would get name(value); here the screen shows it. */
    public void callExternalInterface(String name, String value) {
        screen.append("\n" + name + "(" + value + ")");
    }

    /** JS to native: the game's call, delivered to the callback registered under name on the UI thread. */
    public void jsCall(final String name, final String message) {
        final INativePlayer.INativeInterface callback = callbacks.get(name);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.callback(message));
        }
    }
}
