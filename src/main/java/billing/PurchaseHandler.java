/*
 * Handles the outcome of consuming a Google Play purchase, given as a Boolean success flag and a
 * message, the pair ConsumeCallback passes. On success it looks up the pending order by id in
 * SharedOrderManager. A known order is reported as a payment, announced to the game's payment
 * listener and to the SDK's purchase listener, then removed. An unknown order is still reported,
 * with fixed values in place of order data. A failure is only logged.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.bean.QGOrderInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pay.PayCallback;
import quadevan.SharedOrderManager;
import report.EventReporter;

public final class PurchaseHandler extends Lambda implements Function2 {
    public PurchaseHandler(String orderId, GoogleBillingHelper manager, Purchase purchase, boolean isSandbox) {
        super(2);
        this.orderId = orderId;
        this.manager = manager;
        this.purchase = purchase;
        this.isSandbox = isSandbox;
    }

    @Override
    public final Object invoke(Object consumed, Object message) {
        // The casts assume the first argument is a Boolean and the second a String; other types
        // fail with ClassCastException.
        boolean success = (Boolean) consumed;
        String error = (String) message;
        if (success) {
            QGOrderInfo orderInfo = SharedOrderManager.getInstance().findOrder(this.orderId);
            if (orderInfo != null) {
                String orderId = this.orderId;
                Purchase purchase = this.purchase;
                boolean isSandbox = this.isSandbox;
                EventReporter.reportPay(orderInfo.getAmount().toString(), orderInfo.getProductOrderId(), orderId, orderInfo.getGoodsId(), orderInfo.getOrderSubject(), orderInfo.getSuggestCurrency(), purchase);
                QuickGameManager.QGPaymentCallback userPayCallback = SdkContextHolder.getInstance().getPayListener();
                if (userPayCallback != null) {
                    String productOrderId = orderInfo.getProductOrderId();
                    String qkOrderNo = orderInfo.getQkOrderNo();
                    String goodsId = orderInfo.getGoodsId();
                    String extrasParams = orderInfo.getExtrasParams();
                    userPayCallback.onPaySuccess(productOrderId, qkOrderNo, goodsId, extrasParams);
                }
                // Unlike the user listener above, this listener is called without a null check,
                // and it alone receives the isSandbox flag and the Purchase itself.
                PayCallback internalPayCallback = SdkContextHolder.getInstance().getPurchaseListener();
                String productOrderId = orderInfo.getProductOrderId();
                String qkOrderNo = orderInfo.getQkOrderNo();
                internalPayCallback.onPaySuccessWithPurchase(productOrderId, qkOrderNo, isSandbox, purchase);
                // The order is dropped only after the report and both listener calls have run.
                SharedOrderManager.getInstance().removeOrder(orderId);
            } else {
                // The goods id comes from the purchase's first product.
                EventReporter.reportPay("1", "", this.orderId, this.purchase.getProducts().get(0), "historyOrder", "USD", null);
            }
        } else {
            Log.w("QGPayGPV5Helper", "consumeOrAckPurchase " + error);
        }
        return Unit.INSTANCE;
    }

    public final String orderId;
    public final GoogleBillingHelper manager;
    public final Purchase purchase;
    public final boolean isSandbox;

}
