// Stand-in for the Tapjoy SDK: an in-memory currency account and placements that fill as stubs.ads.AdNetworks says; no network.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Hashtable;

import stubs.ads.AdNetworks;

/**
 * Connecting with an SDK key succeeds; currency is kept here: award adds, spend takes away while
 * the balance allows it, and currency that the user earned on Tapjoy's side (earnFromOffer, a
 * run's or test's own call) reaches the earned-currency listener at the next balance check, as
 * Tapjoy reports it.
 */
public class Tapjoy {
    static final String CURRENCY = "Coins";
    private static boolean connected;
    private static int balance, earnedUnseen;
    private static TJEarnedCurrencyListener earnedListener;

    /** Forgets the connection, the account and the listener. */
    public static void reset() {
        connected = false;
        balance = 0;
        earnedUnseen = 0;
        earnedListener = null;
    }

    /** The user completed an offer worth amount on Tapjoy's side. */
    public static void earnFromOffer(int amount) {
        balance += amount;
        earnedUnseen += amount;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        AdNetworks.calls.add("Tapjoy.connect " + sdkKey + " " + flags);
        connected = !TextUtils.isEmpty(sdkKey);
        AdNetworks.later(connected ? listener::onConnectSuccess : listener::onConnectFailure);
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setActivity(Activity activity) {
    }

    public static void setMaxLevel(int level) {
        AdNetworks.calls.add("Tapjoy.setMaxLevel " + level);
    }

    public static void setUserSegment(TJSegment segment) {
        AdNetworks.calls.add("Tapjoy.setUserSegment " + segment);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedListener = listener;
    }

    public static void setUserID(String userId, TJSetUserIDListener listener) {
        AdNetworks.later(() -> {
            if (!connected || TextUtils.isEmpty(userId)) {
                listener.onSetUserIDFailure(connected ? "empty user id" : "not connected");
            } else {
                listener.onSetUserIDSuccess();
            }
        });
    }

    public static void awardCurrency(int amount, TJAwardCurrencyListener listener) {
        AdNetworks.later(() -> {
            if (!connected || amount <= 0) {
                listener.onAwardCurrencyResponseFailure(connected ? "amount must be positive" : "not connected");
                return;
            }
            balance += amount;
            listener.onAwardCurrencyResponse(CURRENCY, balance);
        });
    }

    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        AdNetworks.later(() -> {
            if (!connected || amount <= 0 || amount > balance) {
                listener.onSpendCurrencyResponseFailure(!connected ? "not connected" : amount <= 0 ? "amount must be positive" : "balance too low");
                return;
            }
            balance -= amount;
            listener.onSpendCurrencyResponse(CURRENCY, balance);
        });
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        AdNetworks.later(() -> {
            if (!connected) {
                listener.onRetrieveCurrencyBalanceError("not connected");
                return;
            }
            if (earnedUnseen > 0 && earnedListener != null) {
                earnedListener.onEarnedCurrency(CURRENCY, earnedUnseen);
                earnedUnseen = 0;
            }
            listener.onRetrieveCurrencyBalance(CURRENCY, balance);
        });
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }
}
