// Stand-in for AppLovin MAX's rewarded ad (one per ad unit): loads and shows as stubs.ads.AdNetworks says.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

import stubs.ads.AdNetworks;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> byAdUnit = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return byAdUnit.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworks.load(() -> {
            ready = true;
            listener.onAdLoaded(() -> adUnitId);
        }, () -> listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, AdNetworks.NO_FILL)));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onAdDisplayFailed(() -> adUnitId, new MaxError(-24, "ad not ready"));
            return;
        }
        ready = false;
        // The reward is this stub's fixed MaxReward, not the label and amount set up for the ad
        // unit.
        AdNetworks.show(() -> listener.onAdDisplayed(() -> adUnitId),
                () -> listener.onUserRewarded(() -> adUnitId, new MaxReward()), () -> listener.onAdHidden(() -> adUnitId));
    }
}
