/*
 * Shared AppLovin SDK initialization listener that only logs the outcome: an error when the
 * configuration is null, otherwise a debug message.
 */
package dalsarex;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public static final AppLovinInitListener INSTANCE;

    static {
        INSTANCE = new AppLovinInitListener();
    }

    AppLovinInitListener() {
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // A null configuration is the only case treated as failure.
        if (configuration == null) {
            Log.e("QGAppLovin", "onSdkInitialized error");
            return;
        }
        Log.d("QGAppLovin", "onSdkInitialized");
    }

}
