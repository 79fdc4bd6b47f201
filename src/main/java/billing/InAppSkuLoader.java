/*
 * Acts as a readiness callback that, once told the billing client is ready, queries in-app product
 * details for a list of goods ids. It hands the resulting list through SkuListCallback to the
 * caller's callback. Errors reported before the query are forwarded unchanged when a callback is
 * set.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import payment.GooglePayV4Helper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * [InAppSkuLoader] dedicated to getting SkuDetails for in-app product.
 */
public final class InAppSkuLoader implements GooglePayV4Helper.ResultCallback {
    public final GooglePayV4Helper.ResultCallback<List<SkuDetails>> callback;
    public final List<String> goodsIds;

    public InAppSkuLoader(List<String> goodsIds, GooglePayV4Helper.ResultCallback<List<SkuDetails>> callback) {
        this.goodsIds = goodsIds;
        this.callback = callback;
    }

    @Override
    public final void onError(String message) {
        GooglePayV4Helper.ResultCallback<List<SkuDetails>> callback = this.callback;
        if (callback != null) {
            callback.onError(message);
        }
    }

    @Override
    public void onSuccess(Object ready) {
        // The ready argument is ignored; the call itself is what starts the query.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(this.goodsIds).build();
        BillingClient billingClient = GooglePayV4Helper.billingClient;
        // A null shared client stops here with an exception instead of querying.
        Intrinsics.checkNotNull(billingClient);
        billingClient.querySkuDetailsAsync(params, new SkuListCallback(this.callback));
    }
}
