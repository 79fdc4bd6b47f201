package com.torrora.android.sdk.listener;

/** Hears a Meta Audience Network interstitial that FacebookAdsHelper loads and shows. */
public interface FbInterstitialAdListener {
    void onAdClicked();

    /** The load or the show failed, with Meta's message. */
    void onAdFailedToShow(String message);

    void onAdShowed(String message);

    void onAdClosed();
}
