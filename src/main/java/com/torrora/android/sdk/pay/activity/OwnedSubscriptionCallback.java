/*
 * Runs after the helper consumes an unacknowledged subscription that has no profile id. It passes
 * the result to the SDK callback's onGooglePlaySub with the first product id, the profile id (or
 * null), the auto-renew flag and whether consumption succeeded.
 */
package com.torrora.android.sdk.pay.activity;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.SdkContextHolder;

import core.DefaultSDKCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OwnedSubscriptionCallback extends Lambda<Unit> implements
        Function2<Boolean, String, Unit> {
    public final Purchase purchase;

    public OwnedSubscriptionCallback(Purchase purchase) {
        super(2);
        this.purchase = purchase;
    }

    @Override
    public Unit invoke(Boolean success, String errorMsg) {
        notifySubscription(success, errorMsg);
        return Unit.INSTANCE;
    }

    public final void notifySubscription(boolean success, String errorMsg) {
        QuickGameManager.SDKCallback callback = SdkContextHolder.getInstance().sdkCallback;
        // When no SDK callback is registered, a DefaultSDKCallback receives the report, so the
        // call never hits a null callback.
        if (callback == null) {
            callback = new DefaultSDKCallback();
        }
        String skuId = this.purchase.getProducts().get(0);
        AccountIdentifiers identifiers = this.purchase.getAccountIdentifiers();
        callback.onGooglePlaySub(skuId, identifiers == null ? null : identifiers.getObfuscatedProfileId(),
                this.purchase.isAutoRenewing(), success);
    }
}
