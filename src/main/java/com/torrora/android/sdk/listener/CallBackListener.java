package com.torrora.android.sdk.listener;

/**
 * Told when a flow the SDK started for the game (the Play review) has ended.
 */
public interface CallBackListener {
    void onFinish();
}
