/*
 * Bridges a Play Billing consume reply to a ResultCallback. An OK code becomes onSuccess(TRUE),
 * and any other code becomes onError with that code in the message.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import payment.GooglePayV4Helper.ResultCallback;

/**
 * Reports the outcome of a consume call to an optional ResultCallback. A null callback only gets
 * the log line.
 */
public final class PurchaseConsumeListener implements ConsumeResponseListener {

    public final ResultCallback callback;

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        ResultCallback callback = this.callback;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("QGPayGPV4Helper", "consume purchase success");
            if (callback != null) {
                callback.onSuccess(Boolean.TRUE);
            }
            // Returning here keeps a success from also reaching the failure log and onError.
            return;
        }
        Log.e("QGPayGPV4Helper", "consume purchase failed");
        if (callback != null) {
            // For example, a response code of 7 yields "consumePurchase failed, code 7".
            callback.onError(new StringBuilder("consumePurchase failed, code ")
                    .append(billingResult.getResponseCode()).toString());
        }
    }

    public PurchaseConsumeListener(ResultCallback purchaseCallback) {
        this.callback = purchaseCallback;
    }
}
