package com.torrora.android.sdk.listener;

import com.applovin.mediation.MaxRewardedAdListener;

/** Hears an AppLovin MAX rewarded ad that AppLovinHelper loads and shows. */
public interface ApplovinRewardedAdListener extends MaxRewardedAdListener {
}
