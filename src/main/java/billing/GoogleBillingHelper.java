package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import quadevan.NoOpConsumeCallback;
import quadevan.AcknowledgeCallback;
import quadevan.WeakPurchasesListener;

/**
 * Google Play Billing v5 (ProductDetails) for GoogleBillingV5Activity and the check at login:
 * connects, queries owned purchases, launches the purchase screen, and consumes (in-app) or
 * acknowledges (subscription) a purchase once the server has verified it.
 */
public final class GoogleBillingHelper implements PurchasesUpdatedListener {
    private static final String TAG = "QGPayGPV5Helper";

    /** ProductDetails by product id, filled by ProductDetailsListener; the purchase screen sells them. */
    public static final ConcurrentHashMap<String, ProductDetails> productDetailsCache = new ConcurrentHashMap<>();

    public BillingClient billingClient;
    public boolean isReady;
    private PurchaseListener purchaseListener;
    /** The callbacks of queries and consumes sent, which their listeners hold only weakly. */
    private final List<Object> callbacks = new ArrayList<>();

    public interface ConnectListener {
        void onConnectSuccess();

        void onConnectFailed(String message);
    }

    /** How the purchase screen ended. */
    public interface PurchaseListener {
        void onCancel();

        void onError(String message);

        void onPurchase(Purchase purchase);
    }

    /**
     * At login: purchases that an earlier run left unconsumed or unacknowledged are verified and
     * finished (ConnectCallback).
     */
    public static void checkUnfinishedPurchases(Activity activity) {
        GoogleBillingHelper helper = new GoogleBillingHelper();
        helper.startConnection(activity, new ConnectCallback(helper, activity));
    }

    public void startConnection(Context context, final ConnectListener listener) {
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                isReady = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (isReady) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailed("billing setup failed, code " + result.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                isReady = false;
            }
        });
    }

    /** Owned purchases of in-app products or of subscriptions go to callback (a Function3 of success, purchases, message). */
    public void queryPurchases(Context context, boolean inApp, WeakReference callback) {
        BillingClient client = billingClient;
        if (client == null || !isReady) {
            Function3 function = (Function3) callback.get();
            if (function != null) {
                function.invoke(false, Collections.emptyList(), "billing client not ready");
            }
            return;
        }
        callbacks.add(callback.get());
        client.queryPurchasesAsync(inApp ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS,
                new WeakPurchasesListener(callback));
    }

    /**
     * Opens Play's purchase screen for a product of productDetailsCache; the purchase carries the
     * uid as its account id and the SDK's order number as its profile id.
     */
    public void launchBilling(Activity activity, String sku, String uid, String orderNo, PurchaseListener listener) {
        ProductDetails details = productDetailsCache.get(sku);
        BillingClient client = billingClient;
        if (details == null || client == null) {
            listener.onError("launchBilling: no product details of " + sku);
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details);
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            product.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product.build()))
                .setObfuscatedAccountId(uid)
                .setObfuscatedProfileId(orderNo)
                .build();
        purchaseListener = listener;
        BillingResult result = client.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            purchaseListener = null;
            listener.onError("launchBillingFlow failed, code " + result.getResponseCode() + ", " + result.getDebugMessage());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        PurchaseListener listener = purchaseListener;
        purchaseListener = null;
        if (listener == null) {
            return;
        }
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            listener.onPurchase(purchases.get(0));
        } else if (code == BillingClient.BillingResponseCode.OK || code == BillingClient.BillingResponseCode.USER_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError("purchase failed, code " + code + ", " + result.getDebugMessage());
        }
    }

    /** Play's purchase data names autoRenewing only for subscriptions. */
    public boolean isSubscription(Purchase purchase) {
        return purchase.getOriginalJson().contains("\"autoRenewing\":");
    }

    /** Consumes an in-app purchase or acknowledges a subscription; callback hears (success, error). */
    public void consumePurchase(Context context, Purchase purchase, Function2 callback) {
        BillingClient client = billingClient;
        if (client == null) {
            callback.invoke(false, "billing client not ready");
            return;
        }
        callbacks.add(callback);
        if (isSubscription(purchase)) {
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    new AcknowledgeCallback(this, callback));
        } else {
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    new ConsumeCallback(this, new WeakReference(callback)));
        }
    }

    /** A purchase that the server has already delivered is finished so that it stops coming back. */
    public void handleVerifyError(Context context, Purchase purchase, int errorId) {
        Log.w(TAG, "verify error " + errorId + " " + purchase.getPurchaseToken());
        if (errorId == PayRequests.ALREADY_DELIVERED) {
            consumePurchase(context, purchase, NoOpConsumeCallback.INSTANCE);
        }
    }
}
