// Stand-in for the AppLovin SDK's start; no network: see stubs.ads.AdNetworks.
package com.applovin.sdk;

import android.content.Context;

import stubs.ads.AdNetworks;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AdNetworks.calls.add("AppLovinSdk.initializeSdk " + INSTANCE.mediationProvider);
        // Answers later with an empty configuration, unlike the SDK's, which carries the settings
        // it fetched.
        AdNetworks.later(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
