/*
 * Forwards the result of a purchases query straight to a ResultCallback's onSuccess, whatever the
 * BillingResult's response code.
 */
package quadevan;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import payment.GooglePayV4Helper;

/**
 * 方法体：查询购买列表监听器
 * 功能：将查询到的购买列表回调给调用方
 */
public final class PurchasesQueryListener implements PurchasesResponseListener {
    public final GooglePayV4Helper.ResultCallback<List<Purchase>> callback;
    
    public PurchasesQueryListener(GooglePayV4Helper.ResultCallback<List<Purchase>> callback) {
         this.callback = callback;
    }
    
    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        GooglePayV4Helper.ResultCallback<List<Purchase>> callback = this.callback;
        // With a null callback the response is dropped; onError is never called here, so a failed
        // query still arrives as onSuccess with the list it returned.
        if (callback != null) {
            callback.onSuccess(purchases);
        }
    }
}
