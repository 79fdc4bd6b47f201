/*
 * Tapjoy award-currency listener that only logs: a failure with its error text, a success with the
 * currency name and the balance value the SDK passes.
 */
package dalsarex;

import android.util.Log;

import com.tapjoy.TJAwardCurrencyListener;

public final class TapjoyAwardListener implements TJAwardCurrencyListener {

    @Override
    public void onAwardCurrencyResponseFailure(String error) {
        // The error text is logged at error level and not forwarded anywhere else.
        Log.e("QGTapjoy", "[Tapjoy][Pay] onAwardCurrencyError  error  " + error);
    }

    @Override
    public void onAwardCurrencyResponse(String currencyName, int balance) {
        Log.d("QGTapjoy", "[Tapjoy][Pay] onAwardCurrencyResponse  currencyName  " + currencyName + "   currencyAmount   " + balance);
    }
}
