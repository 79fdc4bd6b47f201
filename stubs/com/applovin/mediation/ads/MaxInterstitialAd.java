// Stand-in for AppLovin MAX's interstitial ad: loads and shows as stubs.ads.AdNetworks says.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import stubs.ads.AdNetworks;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworks.load(() -> {
            ready = true;
            listener.onAdLoaded(ad());
        }, () -> listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, AdNetworks.NO_FILL)));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onAdDisplayFailed(ad(), new MaxError(-24, "ad not ready"));
            return;
        }
        ready = false;
        // A show reports only displayed and then hidden, while the SDK's ad would also report
        // clicks, which never come here.
        AdNetworks.show(() -> listener.onAdDisplayed(ad()), null, () -> listener.onAdHidden(ad()));
    }

    private MaxAd ad() {
        return () -> adUnitId;
    }
}
