/*
 * Payment callback for the QuickGameManager SDK that ignores success, cancel and failure alike; it
 * has no shared instance, so each caller creates its own.
 */
package renlaro;

import com.torrora.android.sdk.QuickGameManager;

public final class EmptyPaymentCallback implements QuickGameManager.QGPaymentCallback {

    @Override
    public void onPaySuccess(String orderId, String orderNo, String goodsId, String extraParams) {
        // no op
    }

    @Override
    public void onPayCancel(String orderId, String orderNo, String goodsId) {
    }

    @Override
    public void onPayFailed(String orderId, String orderNo, String errorMessage) {
        // no op
    }
}
