// Stand-in for the Google Mobile Ads SDK's reward: the ad unit's reward, one item.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    public int getAmount() {
        return 1;
    }

    public String getType() {
        return "reward";
    }
}
