package billing;

import android.app.Activity;

import java.lang.ref.WeakReference;

import quadevan.UnfinishedPurchasesCallback;

/**
 *  [ConnectCallback] dedicated to listening to the result of [startConnection].
 */
public final class ConnectCallback implements GoogleBillingHelper.ConnectListener {
    public final GoogleBillingHelper manager;
    public final Activity activity;

    public ConnectCallback(GoogleBillingHelper manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onConnectSuccess() {
        GoogleBillingHelper manager = this.manager;
        Activity activity = this.activity;
        // Both queries, once with true and once with false, share this single
        // UnfinishedPurchasesCallback and receive it only through weak references.
        UnfinishedPurchasesCallback queryCallback = new UnfinishedPurchasesCallback(manager, activity);
        manager.queryPurchases(activity, true, new WeakReference(queryCallback));
        manager.queryPurchases(activity, false, new WeakReference(queryCallback));
    }

    @Override
    public void onConnectFailed(String message) {
        // a failed connection is ignored here
    }
}
