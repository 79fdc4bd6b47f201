package com.torrora.android.sdk.listener;

import com.applovin.mediation.MaxAdListener;

/** Hears an AppLovin MAX interstitial that AppLovinHelper loads and shows. */
public interface ApplovinInterstitialAdListener extends MaxAdListener {
}
