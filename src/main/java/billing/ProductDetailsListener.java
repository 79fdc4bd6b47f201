/*
 * Receives the Play Billing product details reply for one requested goodsId. It reports the result
 * through a three-argument callback as a success flag, a details object or null, and a message.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function3;

/**
 * Caches every returned ProductDetails by product id in GoogleBillingHelper.productDetailsCache, then passes
 * the requested goodsId's entry to the callback.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {

    public final Function3 callback;

    public final String goodsId;

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
        Function3 callBack = this.callback;
        String goodsId = this.goodsId;
        Boolean failure = Boolean.FALSE;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // An OK response with an empty list falls through to the failure call below, which
            // then picks the message about the sku.
            if (!productDetailsList.isEmpty()) {
                Iterator<ProductDetails> it = productDetailsList.iterator();
                while (it.hasNext()) {
                    ProductDetails next = it.next();
                    Map cache = GoogleBillingHelper.productDetailsCache;
                    String productId = next.getProductId();
                    cache.put(productId, next);
                }
                Boolean success = Boolean.TRUE;
                // The lookup uses goodsId rather than the first returned item. If the reply lacks
                // that id, requireNonNull throws and the callback is never called.
                Object details = GoogleBillingHelper.productDetailsCache.get(goodsId);
                Objects.requireNonNull(details);
                callBack.invoke(success, details, "success");
                return;
            }
        }
        // The message is chosen by testing the response again. An OK code with an empty list means
        // the product is missing in the console. Any other code gives a message such as "querySku
        // failed, code 6" for response code 6.
        callBack.invoke(failure, null, (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && productDetailsList.isEmpty()) ? "please check the sku(" + goodsId + ") has been added in google play backend" : new StringBuilder("querySku failed, code ").append(billingResult.getResponseCode()).toString());
    }

    public ProductDetailsListener(Function3 callback, String goodsId) {
        this.callback = callback;
        this.goodsId = goodsId;
    }
}
