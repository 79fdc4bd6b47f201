package billing;

import android.util.Log;

import api.PurchaseApi;

import network.RequestError;
import network.RequestCallback;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import mvpbase.BasePresenter;

public final class VerifyPresenter extends BasePresenter<BillingView> {

    public VerifyPresenter(BillingView view) {
        super(view);
    }

    /**
     * Sends the purchase for server verification; the same purchase object is handed back to the
     * view on both success and failure.
     */
    public final void verifyPurchase(final Purchase purchase, String signature) {
        PurchaseApi.verifyPurchase(purchase, signature, new RequestCallback() {
            @Override
            public void onFailed(RequestError error) {
                Log.e("QGBillingV5Presenter", "verify purchase failed " + error);
                BillingView view = VerifyPresenter.this.view;
                if (view != null) {
                    view.onVerifyError(purchase, error);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                JSONObject result = (JSONObject) obj;
                JSONObject data = result.optJSONObject("data");
                // Stays false when "data" is absent, so a missing payload reads as a non-sandbox
                // purchase.
                boolean isSandbox = false;
                if (data != null) {
                    Log.d("QGBillingV5Presenter", "verify purchase message " + data.optString("message"));
                    // Only an explicit isSandbox of 1 marks a sandbox purchase
                    if (data.optInt("isSandbox", -1) == 1) {
                        isSandbox = true;
                    }
                }
                // With a null view the verification result is discarded silently.
                BillingView view = VerifyPresenter.this.view;
                if (view != null) {
                    view.onVerifyResult(purchase, isSandbox);
                }
            }
        });
    }
}
