/*
 * Relays the result of consuming a purchase to a two-argument listener that is held only through a
 * weak reference, so the listener may be collected before the billing library answers. The
 * listener always receives a Boolean success flag and a String message, which is the pair
 * PurchaseHandler.invoke reads.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

/**
 * [ConsumeCallback] dedicated to listening to the consume result of [consumeAsync].
 */
public final class ConsumeCallback implements ConsumeResponseListener {
    public final WeakReference callback;
    public final GoogleBillingHelper manager;

    public ConsumeCallback(GoogleBillingHelper manager, WeakReference callBack) {
        this.manager = manager;
        this.callback = callBack;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Boolean consumed;
        String error;
        // Each branch reads the referent afresh; if it has been cleared, the result is logged but
        // delivered to no one.
        WeakReference weakReference = this.callback;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("QGPayGPV5Helper", "consume purchase success");
            Function2 listener = (Function2) weakReference.get();
            if (listener != null) {
                consumed = Boolean.TRUE;
                listener.invoke(consumed, "");
                return;
            }
            return;
        }
        Log.e("QGPayGPV5Helper", "consume purchase failed");
        Function2 failureListener = (Function2) weakReference.get();
        if (failureListener != null) {
            consumed = Boolean.FALSE;
            // For a response code of 7, the message becomes "consumePurchase failed, code 7".
            StringBuilder message = new StringBuilder("consumePurchase failed, code ");
            message.append(billingResult.getResponseCode());
            error = message.toString();
        } else {
            return;
        }
        failureListener.invoke(consumed, error);
    }
}
