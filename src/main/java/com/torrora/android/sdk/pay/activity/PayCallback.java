/*
 * Completes a one-time purchase after the helper's consume call. On success, a game that is not
 * single-player gets the order uploaded and success posted to the UI thread, then the activity
 * finishes. On error, a single-player game finishes quietly and any other game reports the
 * failure.
 */
package com.torrora.android.sdk.pay.activity;

import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.SdkContextHolder;

import payment.GooglePayV4Helper;

class PayCallback implements GooglePayV4Helper.ResultCallback<Boolean> {
    public final GoogleBillingV4Activity activity;
    public final Purchase purchase;
    /**
     * Holds the flag passed from onVerifyResult and forwards it both to the upload and to the
     * purchase listener.
     */
    public final boolean isSandbox;

    public PayCallback(GoogleBillingV4Activity activity, Purchase purchase, boolean isSandbox) {
        this.activity = activity;
        this.purchase = purchase;
        this.isSandbox = isSandbox;
    }

    @Override
    public void onSuccess(Boolean status) {
        // pay success
        if (!GoogleBillingV4Activity.isSinglePlayer(this.activity)) {
            GoogleBillingV4Activity.uploadPurchase(this.activity, this.purchase, this.isSandbox);
            if (SdkContextHolder.getInstance().getPayListener() != null) {
                // Posted only when a pay listener exists, so the runnable calls it without a
                // check. finishActivity below runs before the posted runnable does.
                activity.runOnUiThread(new PaySuccessRunnable(this));
            }
        }
        GoogleBillingV4Activity.finishActivity(this.activity);
    }

    @Override
    public void onError(String tip) {
        if (GoogleBillingV4Activity.isSinglePlayer(this.activity)) {
            GoogleBillingV4Activity.finishActivity(this.activity);
        } else {
            GoogleBillingV4Activity.finishWithError(activity, tip);
        }
    }
}
