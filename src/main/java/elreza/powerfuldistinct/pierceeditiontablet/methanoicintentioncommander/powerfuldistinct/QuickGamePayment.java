/*
 * Wraps the QuickGameManager payment SDK for one Activity. Construction sets the owner's language
 * and initialises the manager, and getPayCode turns a price string into a product code prefixed
 * from the app's package name. The inner PaymentCallback handles results: successes are reported
 * to AppsFlyer as a per-price event plus purchase events, failures show a dismissible dialog, and
 * cancellations do nothing. The outer productId is shared state that the callback reads, so it
 * must hold the current price before a success arrives.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct;

import android.app.Activity;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.torrora.android.sdk.QuickGameManager;

import java.util.HashMap;

import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig;
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.SdkFactory;

public class QuickGamePayment extends PlaceholderHolder {
    public final SdkFactory owner;
    public final QuickGameManager gameManager;
    public final Activity activity;

    public QuickGamePayment(SdkFactory owner, Activity activity) {
        this.owner = owner;
        // With no config instance or no language in it, the owner falls back to "de".
        if (LauncherConfig.getInstance() != null && LauncherConfig.getInstance().language != null) {
            String language = LauncherConfig.getInstance().language;
            this.owner.setLanguageCode(language);
        } else {
            this.owner.setLanguageCode("de");
        }
        this.activity = activity;
        gameManager = QuickGameManager.getInstance();
        gameManager.onCreate(activity);
    }

    /**
     * Uses runOnUiThread, so it can be called from any thread; exitOnClick decides whether the
     * confirm button exits the app.
     */
    public static void showDialog(QuickGamePayment payment, String message, boolean exitOnClick) {
        payment.activity.runOnUiThread(new ErrorDialogTask(payment, message,exitOnClick));
    }

    public final String getPayCode(String productId) {
        // The package-based prefix is built once through StringUtils.concat and cached in
        // packageKey for later calls.
        if (packageKey == null) {
            packageKey = elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.concat(activity.getApplication().getPackageName(),".");
        }
        // An entry in paymentState overrides the built-in table for the same price key.
        if (paymentState != null && paymentState.containsKey(productId)) {
            return packageKey + paymentState.getString(productId);
        }
        HashMap<String, String> productList = new HashMap<String, String>() {
            {
                put("0.99", "168");
                put("1.99", "169");
                put("2.99", "170");
                put("4.99", "171");
                put("9.99", "172");
                put("14.99", "173");
                put("19.99", "174");
                put("29.99", "175");
                put("49.99", "176");
                put("59.99", "177");
                put("89.99", "178");
                put("99.99", "179");
                put("12.99", "180");
            }
        };
        // For example, "4.99" gives the prefix followed by "171"; a price missing from the table
        // gives the prefix followed by the text null.
        return packageKey + productList.get(productId);
    }

    public com.alibaba.fastjson.JSONObject paymentConfig;
    public String packageKey;


    /**
     * Optional price-to-code overrides read by getPayCode; while null, only the built-in table is
     * used.
     */
    public com.alibaba.fastjson.JSONObject paymentState;
    /**
     * Price key read by onPaySuccess; a null value there makes the string switch throw
     * NullPointerException.
     */
    public String productId;

    /**
     * Inner, non-static class so it can reach the outer activity and productId.
     */
    public  class PaymentCallback implements
            QuickGameManager.QGPaymentCallback {

        @Override
        public void onPaySuccess(String productId, String productDesc, String additionalInfo, String sign) {
            Toast.makeText(activity, "pei Success", Toast.LENGTH_LONG).show();
            // Switches on the outer productId field (the price that MainActivity sets before each
            // payment), not the callback argument.
            switch (QuickGamePayment.this.productId){
                case "0.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_099", null);
                    break;
                case "1.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_199", null);
                    break;
                case "2.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_299", null);
                    break;
                case "4.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_499", null);
                    break;
                case "9.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_999", null);
                    break;
                case "12.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_1299", null);
                    break;
                case "14.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_1499", null);
                    break;
                case "19.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_1999", null);
                    break;
                case "29.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_2999", null);
                    break;
                case "49.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_4999", null);
                    break;
                case "99.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_9999", null);
                    break;
                // 199.99 has an event here but no entry in getPayCode's table, while 59.99 and
                // 89.99 have table entries but no event here.
                case "199.99":
                    AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity, "af_pay_19999", null);
                    break;
            }
            // Sent after the price-specific event on every success, whatever the price.
            AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity,  "af_purchasex2", null);
            AppsFlyerLib.getInstance().logEvent(QuickGamePayment.this.activity,  "af_purchasex2", null);
        }

        /**
         * Cancellation shows nothing and leaves all state unchanged.
         */
        @Override
        public void onPayCancel(String productId, String productDesc, String additionalInfo) {
        }

        @Override
        public void onPayFailed(String productId, String productDesc, String additionalInfo) {
            // Passes false, so the failure dialog only dismisses and the app keeps running.
            showDialog(QuickGamePayment.this,"onPayFailed: " + additionalInfo,false);
        }
    }

}
