/*
 * Wraps the AppsFlyer SDK. init starts it with the config's dev key, and the started flag, set
 * only by the start listener's onSuccess, gates every event method so that nothing is logged
 * before a successful start. Login and register also set the customer user id, so later events
 * carry it.
 */
package obnorix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConsent;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.torrora.android.sdk.http.bean.AFConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer for the SDK: started with the dev key of the init data's AppsFlyer config; register,
 * login, pay and named events go to AppsFlyer only once it has started.
 */
public final class AppsFlyerManager {
    private static final String TAG = "QGAppsFlyerManager";
    private static final AppsFlyerManager instance = new AppsFlyerManager();

    private Context context;
    private boolean started;

    public static AppsFlyerManager getInstance() {
        return instance;
    }

    public void init(Context ctx, AFConfig config) {
        // Cleared on each init, so events are dropped from a re-init until its start succeeds; a
        // null config or an empty key leaves it false.
        started = false;
        if (config == null || TextUtils.isEmpty(config.getDevKey())) {
            Log.d(TAG, "devKey is empty");
            return;
        }
        // The application context is kept for the later logEvent calls, so no activity is held.
        context = ctx.getApplicationContext();
        AppsFlyerLib.getInstance().start(context, config.getDevKey(), new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                started = true;
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "start error " + code + "," + message);
            }
        });
    }

    public boolean isStarted() {
        return started;
    }

    /** DMA consent: user data for measurement, and ad personalisation. */
    public void setConsent(boolean adPersonalization, boolean userData) {
        // AppsFlyer's factory takes the data-usage consent first and ad personalisation second,
        // the reverse of this method's parameters.
        AppsFlyerLib.getInstance().setConsentData(AppsFlyerConsent.forGDPRUser(userData, adPersonalization));
    }

    public void registerSuccess(String uid, String openType) {
        if (!started) return;
        // The user id is set before the event so that it is attached to it.
        AppsFlyerLib.getInstance().setCustomerUserId(uid);
        Map<String, Object> values = new HashMap<>();
        values.put("af_registration_method", openType);
        AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", values, new RegisterRequestListener(this));
    }

    public void loginSuccess(String uid) {
        if (!started) return;
        AppsFlyerLib.getInstance().setCustomerUserId(uid);
        AppsFlyerLib.getInstance().logEvent(context, "af_login", null);
    }

    public void paySuccess(String orderNo, String goodsId, double revenue, String currency) {
        if (!started) return;
        Map<String, Object> values = new HashMap<>();
        values.put("af_revenue", revenue);
        values.put("af_currency", currency);
        values.put("af_content_id", goodsId);
        values.put("af_order_id", orderNo);
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", values);
    }

    /** A named event; the tutorial's completion is answered through AppsFlyerCompleteListener. */
    public void logEvent(String name, Map<String, Object> values) {
        if (!started) return;
        // Only the tutorial-completion event gets a result listener; all other names are sent with
        // none.
        AppsFlyerRequestListener listener = "af_tutorial_completion".equals(name) ? new AppsFlyerCompleteListener(this) : null;
        AppsFlyerLib.getInstance().logEvent(context, name, values, listener);
    }
}
