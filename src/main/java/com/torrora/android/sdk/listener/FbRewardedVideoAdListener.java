package com.torrora.android.sdk.listener;

/** Hears a Meta Audience Network rewarded video that FacebookAdsHelper loads and shows. */
public interface FbRewardedVideoAdListener {
    /** The load or the show failed, with Meta's error. */
    void onRewardedVideoAdFailedToShow(String message);

    void onAdClicked();

    /** The video was watched to the end; onRewardedVideoClosed follows. */
    void onRewarded();

    void onRewardedVideoClosed();
}
