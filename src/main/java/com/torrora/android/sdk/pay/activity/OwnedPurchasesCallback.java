/*
 * Handles the owned-purchases query for GoogleBillingV5Activity. A failed query fails the payment.
 * The first purchase in PURCHASED state whose first product id equals the order's goods id is
 * resumed through handlePurchase. If none matches, a new purchase starts through querySkuDetails.
 */
package com.torrora.android.sdk.pay.activity;

import quadevan.SharedOrderManager;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class OwnedPurchasesCallback extends Lambda<Unit> implements
        Function3<Boolean, List<? extends Purchase>, String, Unit> {
    public final GoogleBillingV5Activity activity;

    public OwnedPurchasesCallback(GoogleBillingV5Activity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean success, List<? extends Purchase> purchases, String message) {
        onPurchasesQueried(success, purchases, message);
        return Unit.INSTANCE;
    }

    public final void onPurchasesQueried(boolean success, List<? extends Purchase> list, String str) {
        if (!success) {
            GoogleBillingV5Activity.finishWithErrorStatic(this.activity, str);
            return;
        }
        Iterator<? extends Purchase> it = list.iterator();
        while (it.hasNext()) {
            Purchase next = it.next();
            // Only each purchase's first product is compared, and state 1 is
            // Purchase.PurchaseState.PURCHASED, so pending purchases never match. An empty list
            // goes straight to onNoMatchingPurchase.
            if (next.getProducts().get(0).equals(
                    SharedOrderManager.getInstance().getOrderInfo().getGoodsId())
                    && next.getPurchaseState() == 1) {
                GoogleBillingV5Activity.handlePurchaseStatic(this.activity, next);
                return;
            }
        }
        GoogleBillingV5Activity.onNoMatchingPurchase(this.activity);
    }
}
