package billing;

import com.android.billingclient.api.Purchase;

import mvpbase.BasePresenter;

/**
 * The pay screens' presenter: PresenterOrderCallback and VerifyCallback deliver the server's
 * answers to its view.
 */
public final class VerifyPresenter extends BasePresenter<BillingView> {

    public String signatureVersion = "SIGNATURE-V3";

    public VerifyPresenter(BillingView view) {
        super(view);
    }

    /**
     * Sends the purchase for server verification; the same purchase object is handed back to the
     * view on both success and failure.
     */
    public final void verifyPurchase(final Purchase purchase, String signature) {
        PayRequests.verifyPurchase(purchase, signature, new VerifyCallback(this, purchase));
    }
}
