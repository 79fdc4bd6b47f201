package com.torrora.android.sdk.listener;

/** Hears how the game's rewarded ad (QuickGameManager.showAd) ended. */
public interface ShowAdListener {
    /** Watched to the end: the game gives the reward. */
    int REWARDED = 1;
    /** Closed before the end: no reward. */
    int CLOSED = 2;
    /** No ad: no network set up, no fill, or a show that failed (message says which). */
    int FAILED = 3;

    void onAdResult(int state, String message);
}
