/*
 * Waits for the shared billing client to be ready, then queries the owned purchases of one product
 * type; the outer callback hears either the readiness error or, through PurchasesQueryListener,
 * the purchase list.
 */
package quadevan;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import payment.GooglePayV4Helper;

public final class PurchasesLoader implements GooglePayV4Helper.ResultCallback {
        public final GooglePayV4Helper.ResultCallback<List<Purchase>> callback;
        public final boolean inApp;


        public PurchasesLoader(boolean inApp, GooglePayV4Helper.ResultCallback<List<Purchase>> callback) {
            this.inApp = inApp;
            this.callback = callback;
        }


        @Override
        public void onError(String message) {
            Intrinsics.checkNotNullParameter(message, "error");
            GooglePayV4Helper.ResultCallback<List<Purchase>> callback = this.callback;
            // A null callback drops the error.
            if (callback != null) {
                callback.onError(message);
            }
        }


        @Override
        public void onSuccess(Object ready) {
            ((Boolean) ready).booleanValue();
            BillingClient billingClient = GooglePayV4Helper.billingClient;
            Intrinsics.checkNotNull(billingClient);
            // inApp true queries "inapp" purchases, false queries "subs".
            billingClient.queryPurchasesAsync(this.inApp ? "inapp" : "subs", new PurchasesQueryListener(this.callback));
        }
    }
