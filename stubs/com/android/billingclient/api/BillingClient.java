// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing): talks to PlayStore in memory, answers on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String PRODUCT_DETAILS = "fff";
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Play Billing's build throws unless pending purchases are enabled. Here this call does
         * nothing, and build never checks it.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Setup here always succeeds, answering OK on the main looper, and
        // onBillingServiceDisconnected is never called. Play's client can report setup errors and
        // disconnects.
        ready = true;
        PlayStore.connected.add(this);
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
        PlayStore.connected.remove(this);
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        boolean supported = !FeatureType.PRODUCT_DETAILS.equals(feature) || PlayStore.productDetailsSupported();
        return result(supported ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    /**
     * Play Billing answers SERVICE_DISCONNECTED when not connected. These queries, consumeAsync
     * and acknowledgePurchase do not check ready and answer OK or ITEM_NOT_OWNED from PlayStore.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener detailsListener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if (product.productType.equals(PlayStore.productType(product.productId))) {
                found.add(new ProductDetails(product.productId, product.productType));
            }
        }
        main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (params.type.equals(PlayStore.productType(sku))) {
                found.add(new SkuDetails(sku, params.type));
            }
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener purchasesListener) {
        final List<Purchase> owned = PlayStore.ownedPurchases(skuType);
        main.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /** Shows the purchase screen; how it ends reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId;
        String type;
        if (params.productDetailsParams != null) {
            ProductDetails details = params.productDetailsParams.get(0).productDetails;
            productId = details.getProductId();
            type = details.getProductType();
        } else if (params.skuDetails != null) {
            productId = params.skuDetails.getSku();
            type = params.skuDetails.getType();
        } else {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "no product to buy");
        }
        if (!ready || PlayStore.productType(productId) == null) {
            return result(ready ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.SERVICE_DISCONNECTED, "");
        }
        if (PlayStore.owns(productId)) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "item already owned"), null));
            return result(BillingResponseCode.OK, "");
        }
        final Purchase purchase = PlayStore.checkout(productId, type, params.accountId, params.profileId);
        main.post(() -> listener.onPurchasesUpdated(purchase == null
                        ? result(BillingResponseCode.USER_CANCELED, "user cancelled") : result(BillingResponseCode.OK, ""),
                purchase == null ? null : Collections.singletonList(purchase)));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        final BillingResult result = finish(params.purchaseToken, true);
        main.post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        final BillingResult result = finish(params.purchaseToken, false);
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    private BillingResult finish(String token, boolean consume) {
        return PlayStore.finish(token, consume)
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "item not owned");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
