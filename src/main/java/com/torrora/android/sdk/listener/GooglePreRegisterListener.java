package com.torrora.android.sdk.listener;

/** The game hears that the logged-in account got the Google Play pre-registration reward. */
public interface GooglePreRegisterListener {
    void onCheckSuccess();
}
