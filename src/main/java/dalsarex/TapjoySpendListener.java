/*
 * Tapjoy spend-currency listener that only logs: a success with the currency name and the int the
 * SDK passes, a failure with its error text.
 */
package dalsarex;

import android.util.Log;

import com.tapjoy.TJSpendCurrencyListener;

public final class TapjoySpendListener implements TJSpendCurrencyListener {
    @Override
    public void onSpendCurrencyResponse(String currencyName, int balance) {
        Log.d("QGTapjoy", "[Tapjoy][Pay] onSpendCurrencyResponse  mCurrencyName  " + currencyName + "   spentAmount   " + balance);
    }

    @Override
    public void onSpendCurrencyResponseFailure(String error) {
        // Failures are only logged at error level; no caller is notified.
        Log.e("QGTapjoy", "[Tapjoy][Pay] onSpendCurrencyResponseFailure  error  " + error);
    }
}
