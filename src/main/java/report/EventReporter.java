package report;

import android.util.Log;

import java.util.Map;

/**
 * The SDK's analytics events (register, login, pay), handed on to the analytics SDKs.
 */
public final class EventReporter {
    private static final String TAG = "QGEventReporter";
    private static final EventReporter instance = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return instance;
    }

    /** A named SDK event (login screen steps) for the analytics SDKs; params may be null. */
    public void report(String event, Map<String, Object> params) {
        Log.d(TAG, "event " + event + " " + params);
    }

    public static void reportRegister(String uid, String userName, String openType) {
        Log.d(TAG, "register " + uid + " " + userName + " " + openType);
    }

    /**
     * A Google Play payment the game was told of: amount, the game's order id, the SDK order
     * number, goods, subject, currency and the purchase (null where Play took no part).
     */
    public static void reportPay(String amount, String productOrderId, String qkOrderNo, String goodsId,
                                 String subject, String currency,
                                 com.android.billingclient.api.Purchase purchase) {
        Log.d(TAG, "pay " + amount + " " + currency + " " + goodsId + " order " + productOrderId + "/" + qkOrderNo);
    }

    /** A failure worth tracking, such as a refused order or purchase. */
    public static void reportError(String event, String message) {
        Log.w(TAG, event + ": " + message);
    }
}
