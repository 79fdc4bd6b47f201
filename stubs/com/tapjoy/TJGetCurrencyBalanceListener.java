// Stand-in for Tapjoy's balance listener.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
    void onRetrieveCurrencyBalance(String currencyName, int balance);

    void onRetrieveCurrencyBalanceError(String error);
}
