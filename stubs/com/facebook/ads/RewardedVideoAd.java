// Stand-in for Meta Audience Network's rewarded video ad: loads and shows as stubs.ads.AdNetworks says.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
    }

    public boolean show() {
        return show(() -> listener.onLoggingImpression(this), listener::onRewardedVideoCompleted, listener::onRewardedVideoClosed);
    }
}
