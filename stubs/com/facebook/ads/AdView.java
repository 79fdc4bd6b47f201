// Stand-in for Meta Audience Network's banner view; no network: a load is only recorded in stubs.ads.AdNetworks.calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.ads.AdNetworks;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
        AdNetworks.calls.add("AudienceNetwork AdView.loadAd");
    }
}
