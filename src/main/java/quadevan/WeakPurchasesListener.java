package quadevan;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * 方法体：弱引用查询购买监听器
 * 功能：持有callback的弱引用，防止Activity/Helper销毁后产生内存泄漏
 * 注意：如果callback已被回收，则忽略回调结果
 */
public final class WeakPurchasesListener implements PurchasesResponseListener {
    /**
     * Held weakly so a pending query does not keep the caller alive. The cast on get() expects a
     * Function3 callback.
     */
    public final WeakReference callbackRef;

    public WeakPurchasesListener(WeakReference callbackRef) {
        this.callbackRef = callbackRef;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        Function3 callBack = (Function3) callbackRef.get();
        // If the callback was collected before the query returned, the purchase list is dropped.
        if (callBack != null) {
            callBack.invoke(true, purchases, "success");
        }
    }
}
