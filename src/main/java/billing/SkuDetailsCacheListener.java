/*
 * Receives the answer to a product-details query and stores every returned SkuDetails in the
 * shared GooglePayV4Helper.skuDetailsMap, keyed by its sku. It then reports the cached entry for
 * the requested goods id to the callback. Failures are turned into one of two error messages.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.Map;

import payment.GooglePayV4Helper;

/**
 * [SkuDetailsCacheListener] dedicated to listening to the result of [querySkuDetailsAsync]; it caches every
 * returned [SkuDetails] and reports the one of [goodsId].
 */
public final class SkuDetailsCacheListener implements SkuDetailsResponseListener {
    public final GooglePayV4Helper.ResultCallback callback;
    public final String goodsId;

    public SkuDetailsCacheListener(GooglePayV4Helper.ResultCallback callback, String goodsId) {
        this.callback = callback;
        this.goodsId = goodsId;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List list) {
        GooglePayV4Helper.ResultCallback callback = this.callback;
        String goodsId = this.goodsId;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                // A new entry overwrites any earlier one with the same sku, so the cache holds the
                // latest details.
                Map map = GooglePayV4Helper.skuDetailsMap;
                map.put(skuDetails.getSku(), skuDetails);
            }
            if (callback != null) {
                // The reported value is read back from the map, so it is null when the answer did
                // not include goodsId.
                callback.onSuccess(GooglePayV4Helper.skuDetailsMap.get(goodsId));
            }
        } else {
            String message;
            // By operator precedence this reads as (OK and list null) or (list empty). An empty
            // list picks the sku message whatever the response code, while code 3 with a null
            // list, for example, falls through to "querySku failed, code 3".
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list == null || list != null && list.isEmpty()) {
                if (callback == null) {
                    return;
                }
                message = "please check the sku(" + goodsId + ") has been added in google play backend";
            } else {
                if (callback == null) {
                    return;
                }
                message = new StringBuilder("querySku failed, code ").append(result.getResponseCode()).toString();
            }
            callback.onError(message);
        }
    }
}
