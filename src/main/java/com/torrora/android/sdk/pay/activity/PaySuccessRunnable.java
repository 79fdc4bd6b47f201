/*
 * Reports success to the game's pay and purchase listeners. It reads orderInfo from the activity
 * at run time, so an order swapped in by handlePendingPurchases supplies the ids.
 */
package com.torrora.android.sdk.pay.activity;

import com.torrora.android.sdk.SdkContextHolder;

class PaySuccessRunnable implements Runnable{
    private final PayCallback payCallback;

    public PaySuccessRunnable(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void run() {
        SdkContextHolder.getInstance().getPayListener().onPaySuccess(GoogleBillingV4Activity.getOrderInfo(payCallback.activity).getProductOrderId(), GoogleBillingV4Activity.getOrderInfo(payCallback.activity).getQkOrderNo(), GoogleBillingV4Activity.getOrderInfo(payCallback.activity).getGoodsId(), GoogleBillingV4Activity.getOrderInfo(payCallback.activity).getExtrasParams());
        SdkContextHolder.getInstance().getPurchaseListener().onPaySuccessWithPurchase(GoogleBillingV4Activity.getOrderInfo(payCallback.activity).getProductOrderId(), GoogleBillingV4Activity.getOrderInfo(payCallback.activity).getQkOrderNo(), payCallback.isSandbox, payCallback.purchase);
    }
}
