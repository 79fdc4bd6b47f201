// Stand-in for what the Google Mobile Ads SDK's full-screen ads share: loading and showing as stubs.ads.AdNetworks says.
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Consumer;

import stubs.ads.AdNetworks;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    /** Answers a load with the ad, or with a no-fill error. */
    protected static <T> void load(T ad, Consumer<T> loaded, Consumer<LoadAdError> failed) {
        AdNetworks.load(() -> loaded.accept(ad),
                () -> failed.accept(new LoadAdError(LoadAdError.NO_FILL, AdNetworks.NO_FILL)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdNetworks.show(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        }, rewardListener == null ? null : () -> rewardListener.onUserEarnedReward(new RewardItem()), () -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
