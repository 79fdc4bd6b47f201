/*
 * Loads details for one product, in-app or subscription, when told the billing client is ready. It
 * answers from the shared skuDetailsMap cache when it can and otherwise queries the shared billing
 * client. SkuDetailsCacheListener then caches that answer and reports it to the same callback.
 * Errors reported before loading are forwarded when a callback is set.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import payment.GooglePayV4Helper;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * [SkuDetailsLoader] used to load each item's [SkuDetails].
 * @param goodsId item's sku id
 * @param callback the result listener
 * @param inApp is in-app product or subscription kind of product
 */
public final class SkuDetailsLoader implements GooglePayV4Helper.ResultCallback {
    public final String goodsId;
    public final GooglePayV4Helper.ResultCallback<SkuDetails> callback;
    public final boolean inApp;

    public SkuDetailsLoader(String goodsId, GooglePayV4Helper.ResultCallback<SkuDetails> callback, boolean inApp) {
        this.goodsId = goodsId;
        this.callback = callback;
        this.inApp = inApp;
    }

    @Override
    public final void onError(String message) {
        GooglePayV4Helper.ResultCallback<SkuDetails> callback = this.callback;
        if (callback != null) {
            callback.onError(message);
        }
    }

    @Override
    public void onSuccess(Object ready) {
        // A cache hit needs both an entry under goodsId and that entry's own sku equal to goodsId;
        // otherwise the query below runs.
        if (GooglePayV4Helper.skuDetailsMap.get(this.goodsId) != null) {
            Map map = GooglePayV4Helper.skuDetailsMap;
            String goodsId = this.goodsId;
            SkuDetails skuDetails = (SkuDetails) map.get(goodsId);
            if (Intrinsics.areEqual(goodsId, skuDetails != null ? skuDetails.getSku() : null)) {
                Log.d("QGPayGPV4Helper", "sku alreay exist");
                GooglePayV4Helper.ResultCallback callback = this.callback;
                if (callback != null) {
                    callback.onSuccess(GooglePayV4Helper.skuDetailsMap.get(this.goodsId));
                    return;
                }
                return;
            }
        }
        // The query asks for just this one id, typed INAPP or SUBS according to inApp.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(this.inApp ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS).setSkusList(Collections.singletonList(this.goodsId)).build();
        BillingClient billingClient = GooglePayV4Helper.billingClient;
        // With no billing client, no query is made and the callback receives nothing.
        if (billingClient != null) {
            billingClient.querySkuDetailsAsync(params, new SkuDetailsCacheListener(this.callback, this.goodsId));
        }
    }
}
