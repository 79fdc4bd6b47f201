// Stand-in for Meta Audience Network's start; no network: see stubs.ads.AdNetworks.
package com.facebook.ads;

import android.content.Context;

import stubs.ads.AdNetworks;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        AdNetworks.calls.add("AudienceNetworkAds.initialize");
    }
}
