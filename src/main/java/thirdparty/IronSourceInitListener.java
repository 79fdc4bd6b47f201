/*
 * Shared, stateless IronSource initialisation listener; on completion it only writes a debug log,
 * so nothing here waits on or is gated by it.
 */
package thirdparty;

import android.util.Log;

import com.ironsource.mediationsdk.sdk.InitializationListener;

public final class IronSourceInitListener implements InitializationListener {
    public static final IronSourceInitListener INSTANCE = new IronSourceInitListener();

    public IronSourceInitListener() {
    }

    @Override // com.ironsource.mediationsdk.sdk.InitializationListener
    public final void onInitializationComplete() {
        Log.d("QGIronSource", "inneron");
    }
}
