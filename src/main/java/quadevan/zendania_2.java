package quadevan;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import payment.GooglePayV4Helper;

public final class zendania_2 implements GooglePayV4Helper.ResultCallback {
        public final GooglePayV4Helper.ResultCallback<List<Purchase>> lothobgoblins;
        public final boolean pierceeditiontablet;


        public zendania_2(boolean inApp, GooglePayV4Helper.ResultCallback<List<Purchase>> callback) {
            this.pierceeditiontablet = inApp;
            this.lothobgoblins = callback;
        }


        @Override
        public void onError(String str) {
            Intrinsics.checkNotNullParameter(str, "error");
            GooglePayV4Helper.ResultCallback<List<Purchase>> callback = this.lothobgoblins;
            // The callback may be null, in which case the error is dropped.
            if (callback != null) {
                callback.onError(str);
            }
        }


        @Override
        public void onSuccess(Object obj) {
            ((Boolean) obj).booleanValue();
            BillingClient billingClient = GooglePayV4Helper.billingClient;
            Intrinsics.checkNotNull(billingClient);
            // The inApp flag picks the "inapp" or "subs" product type, and the same callback is
            // passed on for the results.
            billingClient.queryPurchasesAsync(this.pierceeditiontablet ? "inapp" : "subs", new severelymud_2(this.lothobgoblins));
        }
    }
