// Stand-in for AppLovin MAX's banner view: a load fills or fails as stubs.ads.AdNetworks says.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import stubs.ads.AdNetworks;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * One load per call: unlike the SDK's banner, nothing here refreshes on its own.
     */
    public void loadAd() {
        AdNetworks.load(() -> listener.onAdLoaded(() -> adUnitId),
                () -> listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, AdNetworks.NO_FILL)));
    }
}
