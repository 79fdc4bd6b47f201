// Stand-in for what Meta Audience Network's interstitial and rewarded video ads share: loading and showing as stubs.ads.AdNetworks says.
package com.facebook.ads;

import stubs.ads.AdNetworks;

public abstract class FullScreenAd<L extends AdListener> implements Ad {
    L listener;
    private boolean loaded;

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        AdNetworks.load(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, AdNetworks.NO_FILL)));
    }

    /** Shows a loaded ad (opened, rewarded when watched to the end, closed); false when none is loaded. */
    boolean show(Runnable opened, Runnable rewarded, Runnable closed) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AdNetworks.show(opened, rewarded, closed);
        return true;
    }

    /** The load settings and their builder in one. */
    public static class LoadAdConfig<L> {
        private L listener;

        public LoadAdConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return this;
        }
    }
}
