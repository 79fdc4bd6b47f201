package renlaro;

import com.torrora.android.sdk.QuickGameManager;

/**
 * Success, cancel and failure results are all ignored, so nothing here reacts to a payment.
 */
public final class EmptyPaymentCallback implements QuickGameManager.QGPaymentCallback {

    @Override
    public void onPaySuccess(String s, String s1, String s2, String s3) {
        // no op
    }

    @Override
    public void onPayCancel(String s, String s1, String s2) {
    }

    @Override
    public void onPayFailed(String s, String s1, String s2) {
        // no op
    }
}
