/*
 * Wraps a click listener so that clicks less than 1500 ms after the last accepted one are dropped.
 */
package com.torrora.android.sdk.base;

import android.view.View;

public class ThrottledClickListener implements View.OnClickListener{

    private final View.OnClickListener delegate;
    private long lastClickTime = 0;
    private final int THROTTLE_TIME_MILLIS = 1500;

    public ThrottledClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    };

    @Override
    public void onClick(View v) {
        // 距上次点击不足1500毫秒时忽略本次点击
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= THROTTLE_TIME_MILLIS) {
            delegate.onClick(v);
            // The timestamp is taken after the delegate returns, so a slow handler widens the
            // window: a click accepted at 0 whose handler ends at 400 blocks clicks until 1900.
            lastClickTime = System.currentTimeMillis();
        }
    };
}
