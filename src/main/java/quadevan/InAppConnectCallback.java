/*
 * Once the billing connection is up, asks the GoogleBillingHelper to query the activity's
 * purchases and hands the results to an UnfinishedPurchasesCallback built on the same helper and
 * activity; a failed connection only checks that its message is not null.
 */
package quadevan;

import android.app.Activity;

import billing.GoogleBillingHelper;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class InAppConnectCallback implements GoogleBillingHelper.ConnectListener {

        //上下文
        public final Activity activity;


        public final GoogleBillingHelper manager;

        public InAppConnectCallback(GoogleBillingHelper manager, Activity activity) {
            this.manager = manager;
            this.activity = activity;
        }


        @Override
        public void onConnectFailed(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
        }

        @Override
        public void onConnectSuccess() {
            GoogleBillingHelper manager = this.manager;
            Activity activity = this.activity;
            // Either check throws before the query when the helper or the activity is null.
            Objects.requireNonNull(manager);
            Intrinsics.checkNotNullParameter(activity, "context");
            manager.queryPurchases(activity, true, new WeakReference<>(new UnfinishedPurchasesCallback(manager, activity)));
        }
    }
