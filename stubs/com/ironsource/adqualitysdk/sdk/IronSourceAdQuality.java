// Stand-in for the ironSource Ad Quality SDK; no network: its start is recorded in stubs.ads.AdNetworks.calls and succeeds.
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

import stubs.ads.AdNetworks;

public class IronSourceAdQuality {
    private static final IronSourceAdQuality INSTANCE = new IronSourceAdQuality();

    public static IronSourceAdQuality getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        AdNetworks.calls.add("IronSourceAdQuality.initialize testMode=" + config.testMode);
        AdNetworks.later(config.listener::onAdQualitySdkInitSuccess);
    }
}
