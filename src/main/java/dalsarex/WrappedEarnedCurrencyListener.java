/*
 * Null-tolerant adapter for Tapjoy earned-currency events. It forwards the currency name and
 * amount unchanged to the delegate given at construction, and drops them when that delegate is
 * null.
 */
package dalsarex;

import com.tapjoy.TJEarnedCurrencyListener;

public final class WrappedEarnedCurrencyListener implements TJEarnedCurrencyListener {

    public final TJEarnedCurrencyListener delegate;

    public WrappedEarnedCurrencyListener(TJEarnedCurrencyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEarnedCurrency(String currencyName, int amount) {
        if (delegate != null) {
            delegate.onEarnedCurrency(currencyName, amount);
        }
    }
}
