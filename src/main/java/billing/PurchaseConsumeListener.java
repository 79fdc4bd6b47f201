package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import billing.GooglePayV4Helper.PurchaseCallback;

/**
 * Reports the outcome of a consume call to an optional PurchaseCallback. A null callback only gets
 * the log line.
 */
public final class PurchaseConsumeListener implements ConsumeResponseListener {

    public final PurchaseCallback callback;

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        PurchaseCallback callBack1 = this.callback;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("QGPayGPV4Helper", "consume purchase success");
            if (callBack1 != null) {
                callBack1.onSuccess(Boolean.TRUE);
            }
            return;
        }
        // Any code other than OK counts as a failure. The message ends with the numeric response
        // code so callers can tell failures apart.
        Log.e("QGPayGPV4Helper", "consume purchase failed");
        if (callBack1 != null) {
            callBack1.onFailure(util.text.format.helper.Strings.builder("consumePurchase failed, code ")
                    .append(billingResult.getResponseCode()).toString());
        }
    }

    public PurchaseConsumeListener(PurchaseCallback purchaseCallback) {
        this.callback = purchaseCallback;
    }
}
