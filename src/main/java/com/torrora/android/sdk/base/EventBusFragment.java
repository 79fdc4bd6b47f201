/*
 * Fragment base that is subscribed to the default EventBus only between onStart and onStop, and by
 * default declines back presses so BackPressUtils keeps searching.
 */
package com.torrora.android.sdk.base;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class EventBusFragment extends Fragment implements BackPressHandler {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean isBackPressHandled() {
        return false;
    }
}
