package pay;

import com.android.billingclient.api.Purchase;

/**
 * Hears each Google Play purchase that the game was told of, with the purchase itself (the
 * receipt): SdkContextHolder.getPurchaseListener().
 */
public interface PayCallback {
    void onPaySuccessWithPurchase(String productOrderId, String qkOrderNo, boolean isSandbox, Purchase purchase);
}
