package billing;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 *  [ConnectCallback] dedicated to listening to the result of [startConnection].
 */
public final class ConnectCallback implements BillingV5Helper.ConnectListener {
    public final BillingV5Helper manager;
    public final Activity activity;

    public ConnectCallback(BillingV5Helper manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onConnectSuccess() {
        BillingV5Helper manager = this.manager;
        Activity activity = this.activity;
        // Both queries, once with true and once with false, share this single
        // PurchaseQueryCallback and receive it only through weak references.
        PurchaseQueryCallback queryCallback = new PurchaseQueryCallback(manager, activity);
        manager.queryPurchases(activity, true, new WeakReference(queryCallback));
        manager.queryPurchases(activity, false, new WeakReference(queryCallback));
    }

    @Override
    public void onFailed(String message) {
        // a failed connection is ignored here
    }
}
