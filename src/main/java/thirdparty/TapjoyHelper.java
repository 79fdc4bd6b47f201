/*
 * Wraps the Tapjoy SDK in static methods that do nothing when the Tapjoy class cannot be loaded;
 * this is detected once, when the class is first initialised. connect starts the session from the
 * Tapjoy_SDK_KEY and Tapjoy_ENABLE_LOGGING meta-data, and the level, segment, user and currency
 * methods pass through to Tapjoy. Several of them wrap the caller's listener in one that logs
 * first. requestPlacement depends on an earlier successful connect: until Tapjoy reports itself
 * connected, it reports a failure to the caller instead of requesting content. Award and spend
 * results go to fixed listeners, while balance, user-id and placement results reach the caller.
 */
package thirdparty;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJEntryPoint;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSegment;
import com.tapjoy.TJSetUserIDListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import dalsarex.TapjoyAwardListener;
import dalsarex.TapjoySpendListener;
import dalsarex.WrappedEarnedCurrencyListener;

import kotlin.jvm.internal.Intrinsics;

import util.MetaDataUtils;

public final class TapjoyHelper {
    public static final TapjoyHelper INSTANCE = null;
    /**
     * Public and non-final, but written here only by the static block, which checks whether the
     * class loads and consults no meta-data flag.
     */
    public static boolean enabled = false;

    static {
        boolean found;
        // When the library is absent, Class.forName throws ClassNotFoundException, which the catch
        // handles by logging and leaving found false, so each public method below does nothing.
        try {
            Class.forName("com.tapjoy.Tapjoy");
            found = true;
        } catch (Exception e) {
            Log.d("QGTapjoyImpl", "not found tapjoy");
            found = false;
        }
        enabled = found;
    }

    public static final void connect(Activity activity) {
        // The key is read before enabled is checked. A null or empty key skips connect silently,
        // with no log line.
        String sdkKey = MetaDataUtils.getString(activity, "Tapjoy_SDK_KEY");
        if (enabled && !TextUtils.isEmpty(sdkKey)) {
            boolean enableLog = MetaDataUtils.getBoolean(activity, "Tapjoy_ENABLE_LOGGING");
            Hashtable<String, Object> connectFlags = new Hashtable<>();
            // Logging is requested only when the meta-data flag is true; otherwise connect
            // receives an empty flags table.
            if (enableLog) {
                connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
            }
            // The application context is passed rather than the activity. This connect listener
            // only logs, so callers learn of a failed connect only later, for example through the
            // not-connected path of requestPlacement.
            Tapjoy.connect(activity.getApplicationContext(), sdkKey, connectFlags, new TJConnectListener() {
                @Override // com.tapjoy.TJConnectListener
                public void onConnectSuccess() {
                    Log.d("QGTapjoyImpl", "onConnectSuccess");
                }

                @Override // com.tapjoy.TJConnectListener
                public void onConnectFailure() {
                    Log.w("QGTapjoyImpl", "onConnectFailure");
                }
            });
        }
    }

    public static final void setMaxLevel(int level) {
        if (!enabled) {
            return;
        }
        Tapjoy.setMaxLevel(level);
    }

    public static final void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        if (!enabled) {
            return;
        }
        // The caller's listener is handed over inside WrappedEarnedCurrencyListener, not directly.
        Tapjoy.setEarnedCurrencyListener(new WrappedEarnedCurrencyListener(listener));
    }

    /**
     * userid is checked before enabled, so a null id throws even when Tapjoy is absent; listener
     * may be null, and the result is then only logged.
     */
    public static final void setUserId(String userid, TJSetUserIDListener listener) {
        Intrinsics.checkNotNullParameter(userid, "userID");
        if (!enabled) {
            return;
        }
        // The result is logged, then handed to the listener passed in, if any.
        Tapjoy.setUserID(userid, new TJSetUserIDListener() {
            @Override // com.tapjoy.TJSetUserIDListener
            public void onSetUserIDFailure(String error) {
                Log.w("QGTapjoyImpl", "onSetUserIDFailure " + error);
                if (listener != null) {
                    listener.onSetUserIDFailure(error);
                }
            }

            @Override // com.tapjoy.TJSetUserIDListener
            public void onSetUserIDSuccess() {
                Log.d("QGTapjoyImpl", "onSetUserIDSuccess");
                if (listener != null) {
                    listener.onSetUserIDSuccess();
                }
            }
        });
    }

    /**
     * The segment is null-checked before enabled, so null throws even when Tapjoy is absent.
     */
    public static final void setUserSegment(TJSegment segment) {
        Intrinsics.checkNotNullParameter(segment, "userSegment");
        if (!enabled) {
            return;
        }
        Tapjoy.setUserSegment(segment);
    }

    /**
     * amount is passed to Tapjoy unchecked, so zero or negative values go through as given.
     */
    public static final void awardCurrency(int amount) {
        if (!enabled) {
            return;
        }
        // The outcome goes to TapjoyAwardListener, not to the caller.
        Tapjoy.awardCurrency(amount, new TapjoyAwardListener());
    }

    public static final void spendCurrency(int amount) {
        if (!enabled) {
            return;
        }
        // The outcome goes to TapjoySpendListener, not to the caller.
        Tapjoy.spendCurrency(amount, new TapjoySpendListener());
    }

    /**
     * With a null listener the request still runs, and only the log records the balance or the
     * error.
     */
    public static final void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (!enabled) {
            return;
        }
        // The balance is logged, then handed to the listener passed in, if any.
        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
            @Override // com.tapjoy.TJGetCurrencyBalanceListener
            public void onRetrieveCurrencyBalance(String currencyName, int balanceAmount) {
                Log.d("QGTapjoyImpl", currencyName + " ret " + balanceAmount);
                if (listener != null) {
                    listener.onRetrieveCurrencyBalance(currencyName, balanceAmount);
                }
            }

            @Override // com.tapjoy.TJGetCurrencyBalanceListener
            public void onRetrieveCurrencyBalanceError(String error) {
                Log.w("QGTapjoyImpl", "onRetrieveCurrencyBalanceError " + error);
                if (listener != null) {
                    listener.onRetrieveCurrencyBalanceError(error);
                }
            }
        });
    }

    /**
     * activity and placementName are null-checked before enabled, so nulls throw even without
     * Tapjoy; listener and entryPoint may be null.
     */
    public static final void requestPlacement(Activity activity, String placementName, TJPlacementListener listener, TJEntryPoint entryPoint) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        if (!enabled) {
            return;
        }
        Tapjoy.setActivity(activity);
        // The listener registered here logs each event, then hands it to the caller's listener, if
        // any, which also hears the not-connected failure below.
        TJPlacement p = Tapjoy.getPlacement(placementName, new TJPlacementListener() {
            @Override // com.tapjoy.TJPlacementListener
            public void onRequestSuccess(TJPlacement placement) {
                Log.d("QGTapjoyImpl", "onRequestSuccess placeName " + placement.getName());
                if (listener != null) {
                    listener.onRequestSuccess(placement);
                }
            }

            @Override // com.tapjoy.TJPlacementListener
            public void onRequestFailure(TJPlacement placement, TJError tjError) {
                Log.d("QGTapjoyImpl", "onRequestFailure placeName " + placement.getName() + " ex " + tjError.message);
                if (listener != null) {
                    listener.onRequestFailure(placement, tjError);
                }
            }

            @Override // com.tapjoy.TJPlacementListener
            public void onContentReady(TJPlacement placement) {
                Log.d("QGTapjoyImpl", "onContentReady placeName " + placement.getName());
                if (listener != null) {
                    listener.onContentReady(placement);
                }
            }

            @Override // com.tapjoy.TJPlacementListener
            public void onContentShow(TJPlacement placement) {
                Log.d("QGTapjoyImpl", "onContentShow placeName " + placement.getName());
                if (listener != null) {
                    listener.onContentShow(placement);
                }
            }

            @Override // com.tapjoy.TJPlacementListener
            public void onContentDismiss(TJPlacement placement) {
                Log.d("QGTapjoyImpl", "onContentDismiss placeName " + placement.getName());
                if (listener != null) {
                    listener.onContentDismiss(placement);
                }
            }

            @Override // com.tapjoy.TJPlacementListener
            public void onPurchaseRequest(TJPlacement placement, TJActionRequest actionRequest, String productId) {
                Log.d("QGTapjoyImpl", "onPurchaseRequest placeName " + placement.getName());
                if (listener != null) {
                    listener.onPurchaseRequest(placement, actionRequest, productId);
                }
            }

            @Override // com.tapjoy.TJPlacementListener
            public void onRewardRequest(TJPlacement placement, TJActionRequest actionRequest, String itemId, int quantity) {
                Log.d("QGTapjoyImpl", "onRewardRequest placeName " + placement.getName());
                if (listener != null) {
                    listener.onRewardRequest(placement, actionRequest, itemId, quantity);
                }
            }
        });
        // The placement is created even when Tapjoy is not connected; only requestContent waits on
        // the connection, and entryPoint is applied just before it when one is given.
        if (Tapjoy.isConnected()) {
            if (entryPoint != null) {
                p.setEntryPoint(entryPoint);
            }
            p.requestContent();
            return;
        }
        Log.w("QGTapjoyImpl", "requestContent Tapjoy not Connected ");
        // The failure with code -1 goes straight to the caller's listener and bypasses the logging
        // listener above, so only the warning line is logged for this case; with a null listener,
        // the warning is the only trace.
        if (listener != null) {
            listener.onRequestFailure(p, new TJError(-1, "Tapjoy not Connected"));
        }
    }
}
