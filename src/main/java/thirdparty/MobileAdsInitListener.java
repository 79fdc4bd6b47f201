/*
 * Shared, stateless listener for Google Mobile Ads initialisation. On completion it only logs the
 * string form of the status object, so no adapter states are inspected and nothing waits on it.
 */
package thirdparty;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public static final MobileAdsInitListener INSTANCE = new MobileAdsInitListener();

    public MobileAdsInitListener() {
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d("QGGoogleAd", "mediation comp " + initializationStatus);
    }
}
