/*
 * Static facade over the Kochava tracker. init starts the tracker only when its class is present
 * and a kochava_app_guid meta-data value exists, and then sets `initialized`. The other methods
 * return early until it is set. Those methods either register identity links or build and send
 * events, and custom parameter maps are converted to typed custom values.
 */
package obnorix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.kochava.tracker.Tracker;
import com.kochava.tracker.events.Event;
import com.kochava.tracker.events.EventApi;
import com.kochava.tracker.events.EventType;
import com.kochava.tracker.events.EventTypeApi;
import com.kochava.tracker.events.Events;
import com.kochava.tracker.log.LogLevel;

import java.util.Map;

import util.MetaDataUtils;

public final class KochavaHelper {
    public static boolean initialized = false;

    public static final void init(Context context) {
        try {
            // Only ClassNotFoundException is caught. A missing SDK returns silently, without the
            // log line at the end.
            Class.forName("com.kochava.tracker.Tracker");
        } catch (ClassNotFoundException cnfe) {
            return;
        }

        String appGuid = MetaDataUtils.getString(context, "kochava_app_guid");
        String msg;
        // With an empty guid the tracker is never started and the flag stays false; only the
        // message is logged.
        if (TextUtils.isEmpty(appGuid)) {
            msg = "app_guid is empty";
        } else {
            // The log level is chosen from kochava_debug (TRACE if true, otherwise INFO). It is
            // set before the tracker starts.
            if (MetaDataUtils.getBoolean(context, "kochava_debug")) {
                Tracker.getInstance().setLogLevel(LogLevel.TRACE);
            } else {
                Tracker.getInstance().setLogLevel(LogLevel.INFO);
            }
            // The application context is passed rather than the caller's context.
            Tracker.getInstance().startWithAppGuid(context.getApplicationContext(), appGuid);

            initialized = true;
            msg = "init";
        }
        Log.d("QGKochava", msg);
    }

    public static void registerSuccess(String uid, String userName, String openType) {
        if (!initialized) return;

        // Sent as a REGISTRATION_COMPLETE event named "register_success", with uid and userName as
        // custom string values.
        Event.buildWithEventType(EventType.REGISTRATION_COMPLETE)
                .setName("register_success")
                .setCustomStringValue("uid", uid)
                .setCustomStringValue("userName", userName)
                .send();

    }

    public static void loginSuccess(String uid, String userName, String openType) {
        if (!initialized) return;

        Log.d("QGKochava", "loginSuccess");
        // Login sends no event; it links the uid and user name to the device as identities.
        Tracker.getInstance().registerIdentityLink("User ID", uid);
        Tracker.getInstance().registerIdentityLink("Login", userName);
    }

    public static void paySuccess(String gameOrderNo, String qkOrderNo, String goodsId, String goodsName, double money, String currencyUnit, Purchase purchase) {
        if (!initialized) return;

        Log.d("QGKochava", "paySuccess");
        if (purchase != null) {
            // When a Play Billing purchase is available, its original JSON and signature are
            // attached as the Google Play receipt.
            Event.buildWithEventType(EventType.PURCHASE)
                    .setPrice(money)
                    .setName(goodsName)
                    .setCurrency(currencyUnit)
                    .setGooglePlayReceipt(purchase.getOriginalJson(), purchase.getSignature())
                    .send();
        } else {
            // No receipt available: send the purchase without it
            Event.buildWithEventType(EventType.PURCHASE)
                    .setPrice(money)
                    .setName(goodsName)
                    .setCurrency(currencyUnit)
                    .send();
        }
    }

    public static final void trackEvent(String eventName) {
        if (!initialized) return;

        // A null event name is ignored; nothing is sent.
        if (eventName != null) {
            Log.d("QGKochava", "track2 " + eventName);
            Events.getInstance().send(eventName);
        }
    }

    public static final void trackEventWithParams(String eventName, Map<String, ? extends Object> params) {
        if (!initialized) return;

        // The log line comes before the null check, so a null name still logs "track4 null".
        Log.d("QGKochava", "track4 " + eventName);
        if (eventName != null) {
            EventApi e = Event.buildWithEventName(eventName);
            if (params != null) {
                // Only String, Boolean and Double values are kept; any other type is silently
                // dropped. For example, {"level": 5 (Integer), "vip": true, "score": 1.5} yields
                // only vip=true and score=1.5.
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        e.setCustomStringValue(key, (String) value);
                    } else if (value instanceof Boolean) {
                        e.setCustomBoolValue(key, (Boolean) value);
                    } else if (value instanceof Double) {
                        e.setCustomNumberValue(key, ((Number) value).doubleValue());
                    }
                }

            }
            e.send();
        }
    }

    public static final void trackEventWithString(String eventName, String params) {
        if (!initialized) return;

        if (eventName != null) {
            Log.d("QGKochava", "track3 " + eventName);
            // The params string is forwarded unparsed, as the event data.
            Events.getInstance().sendWithString(eventName, params);
        }
    }

    public static final void trackTypedEvent(EventTypeApi eventType, String eventName, Map<String, ? extends Object> params) {
        if (!initialized) return;

        Log.d("QGKochava", "track1 " + eventType);
        // Unlike trackEventWithParams, the event is always built and sent; the name is optional
        // and is set only when non-null.
        EventApi e = Event.buildWithEventType(eventType);
        if (eventName != null) {
            e.setName(eventName);
        }
        if (params != null) {
            // Uses the same type filter as trackEventWithParams: an Integer or Long value is
            // skipped, not converted.
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    e.setCustomStringValue(key, (String) value);
                } else if (value instanceof Boolean) {
                    e.setCustomBoolValue(key, (Boolean) value);
                } else if (value instanceof Double) {
                    e.setCustomNumberValue(key, ((Number) value).doubleValue());
                }
            }

        }
        e.send();
    }

}
