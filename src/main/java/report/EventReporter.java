package report;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import obnorix.AiHelpHelper;
import obnorix.AppsFlyerManager;
import obnorix.FacebookLoggerHolder;
import obnorix.HelpshiftHelper;
import obnorix.KochavaHelper;

/**
 * The SDK's analytics events (register, login, pay, named events), handed on to the analytics
 * helpers (Kochava, AppsFlyer, Facebook app events) and the user to customer service. Each helper
 * drops what it gets while it is off.
 */
public final class EventReporter {
    private static final String TAG = "QGEventReporter";
    private static final EventReporter instance = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return instance;
    }

    public static void reportRegister(String uid, String userName, String openType) {
        Log.d(TAG, "register " + uid + " " + userName + " " + openType);
        KochavaHelper.registerSuccess(uid, userName, openType);
        AppsFlyerManager.getInstance().registerSuccess(uid, openType);
        if (FacebookLoggerHolder.logger != null) {
            Bundle params = new Bundle();
            params.putString("fb_registration_method", openType);
            FacebookLoggerHolder.logger.logEvent("fb_mobile_complete_registration", params);
        }
    }

    public static void reportLogin(String uid, String userName, String openType) {
        Log.d(TAG, "login " + uid + " " + openType);
        KochavaHelper.loginSuccess(uid, userName, openType);
        AppsFlyerManager.getInstance().loginSuccess(uid);
        HelpshiftHelper.login(uid, userName);
        AiHelpHelper.updateUserInfo(uid, userName, "", "", new JSONObject());
    }

    public static void reportLogout() {
        HelpshiftHelper.logout();
        AiHelpHelper.resetUserInfo();
    }

    /** A failure worth tracking, such as a refused order or purchase. */
    public static void reportError(String event, String message) {
        Log.w(TAG, event + ": " + message);
    }

    /**
     * A Google Play payment the game was told of: amount, the game's order id, the SDK order
     * number, goods, subject, currency and the purchase (null where Play took no part).
     */
    public static void reportPay(String amount, String productOrderId, String orderId, String goodsId,
                                 String subject, String currency, Purchase purchase) {
        double money;
        try {
            money = Double.parseDouble(amount);
        } catch (RuntimeException e) {
            Log.w(TAG, "pay amount " + amount);
            return;
        }
        KochavaHelper.paySuccess(productOrderId, orderId, goodsId, subject, money, currency, purchase);
        AppsFlyerManager.getInstance().paySuccess(orderId, goodsId, money, currency);
        if (FacebookLoggerHolder.logger != null) {
            try {
                Bundle params = new Bundle();
                params.putString("fb_content_id", goodsId);
                FacebookLoggerHolder.logger.logPurchase(BigDecimal.valueOf(money), Currency.getInstance(currency), params);
            } catch (RuntimeException e) {
                Log.w(TAG, "pay currency " + currency);
            }
        }
    }

    /** A named event with String, Boolean or Double values (Kochava sends only those). */
    public void logEvent(String eventName, Map<String, ?> params) {
        if (eventName == null) return;
        KochavaHelper.trackEventWithParams(eventName, params);
        Map<String, Object> values = params == null ? new HashMap<>() : new HashMap<>(params);
        AppsFlyerManager.getInstance().logEvent(eventName, values);
        if (FacebookLoggerHolder.logger != null) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
            FacebookLoggerHolder.logger.logEvent(eventName, bundle);
        }
    }

    public void report(String eventName, Map<String, ?> params) {
        logEvent(eventName, params);
    }
}
