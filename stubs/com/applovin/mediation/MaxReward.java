// Stand-in for AppLovin MAX's reward: the ad unit's reward, one item.
package com.applovin.mediation;

public class MaxReward {
    public String getLabel() {
        return "reward";
    }

    public int getAmount() {
        return 1;
    }
}
