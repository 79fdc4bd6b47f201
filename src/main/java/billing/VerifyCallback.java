/*
 * Reports the result of purchase verification to a VerifyPresenter's view, along with the Purchase
 * that was checked. A failure is logged and sent to onVerifyError. A success logs the optional
 * "data" message, derives the sandbox flag and calls onVerifyResult. The view is read from the
 * presenter at each call and skipped when null.
 */
package billing;

import android.util.Log;

import network.RequestError;
import network.RequestCallback;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

/**
 * Verification callback for VerifyPresenter; the purchase is kept so both outcomes can report it.
 */
public final class VerifyCallback implements RequestCallback {

    public final VerifyPresenter presenter;
    public final Purchase purchase;

    public VerifyCallback(VerifyPresenter presenter, Purchase purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void onFailed(RequestError error) {
        Log.e("QGBillingV5Presenter", "verify purchase failed " + error);
        BillingView view = this.presenter.view;
        if (view != null) {
            view.onVerifyError(purchase, error);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject result = (JSONObject) obj;
        JSONObject data = result.optJSONObject("data");
        // Stays false when "data" is absent, when isSandbox is missing (read as -1), or when it
        // holds any value other than 1.
        boolean isSandbox = false;
        if (data != null) {
            Log.d("QGBillingV5Presenter", "verify purchase message " + data.optString("message"));
            // Only an explicit isSandbox of 1 marks a sandbox purchase
            if (data.optInt("isSandbox", -1) == 1) {
                isSandbox = true;
            }
        }
        BillingView view = this.presenter.view;
        if (view != null) {
            view.onVerifyResult(purchase, isSandbox);
        }
    }
}
