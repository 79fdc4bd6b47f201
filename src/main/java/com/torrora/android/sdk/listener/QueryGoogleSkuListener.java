package com.torrora.android.sdk.listener;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Hears the Google Play details of the goods asked for; an empty list when the query failed. */
public interface QueryGoogleSkuListener {
    void onResult(List<SkuDetails> skuDetails);
}
