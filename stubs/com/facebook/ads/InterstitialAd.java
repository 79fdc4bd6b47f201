// Stand-in for Meta Audience Network's interstitial ad: loads and shows as stubs.ads.AdNetworks says.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean show() {
        return show(() -> listener.onInterstitialDisplayed(this), null, () -> listener.onInterstitialDismissed(this));
    }
}
