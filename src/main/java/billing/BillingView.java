/*
 * Callbacks a billing screen receives: order creation success or failure, and purchase
 * verification result or error.
 */
package billing;

import network.RequestError;

import com.android.billingclient.api.Purchase;

public interface BillingView {

    void onOrderCreated(String goodsId, String orderNo);

    void onOrderError(String message);

    void onVerifyResult(Purchase purchase, boolean isSandboxUser);

    void onVerifyError(Purchase purchase, RequestError error);
}
