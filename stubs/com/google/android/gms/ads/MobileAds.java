// Stand-in for the Google Mobile Ads SDK (AdMob) start; no network: see stubs.ads.AdNetworks.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import stubs.ads.AdNetworks;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdNetworks.calls.add("MobileAds.initialize");
        AdNetworks.later(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
