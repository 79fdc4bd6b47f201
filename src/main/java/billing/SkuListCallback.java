/*
 * Forwards the answer to a product-details query to a callback. A non-empty list with an OK
 * response goes to onSuccess as it is. Anything else, whether a failure code, a null list or an
 * empty list, becomes onError with a fixed message. A null callback gets nothing.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import payment.GooglePayV4Helper;

/**
 * [SkuListCallback] dedicated to listening to the result of [querySkuDetailsAsync].
 */
public final class SkuListCallback implements SkuDetailsResponseListener {
    public final GooglePayV4Helper.ResultCallback callback;

    public SkuListCallback(GooglePayV4Helper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List list) {
        GooglePayV4Helper.ResultCallback callback = this.callback;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(list);
            }
        } else if (callback != null) {
            callback.onError("query failed");
        }
    }
}
