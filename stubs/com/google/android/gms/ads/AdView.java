// Stand-in for the Google Mobile Ads SDK's banner view: a load fills or fails as stubs.ads.AdNetworks says.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.ads.AdNetworks;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetworks.load(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, AdNetworks.NO_FILL));
            }
        });
    }
}
