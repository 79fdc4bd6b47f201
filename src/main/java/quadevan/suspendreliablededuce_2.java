package quadevan;

import android.app.Activity;

import billing.GoogleBillingHelper;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class suspendreliablededuce_2 implements GoogleBillingHelper.ConnectListener {

        //上下文
        public final Activity lothobgoblins;


        public final GoogleBillingHelper pierceeditiontablet;

        public suspendreliablededuce_2(GoogleBillingHelper manager, Activity activity) {
            this.pierceeditiontablet = manager;
            this.lothobgoblins = activity;
        }


        @Override
        public void onConnectFailed(String str) {
            Intrinsics.checkNotNullParameter(str, "message");
        }

        @Override
        public void onConnectSuccess() {
            GoogleBillingHelper manager = this.pierceeditiontablet;
            Activity activity = this.lothobgoblins;
            // Throws NullPointerException here if no manager was given.
            Objects.requireNonNull(manager);
            Intrinsics.checkNotNullParameter(activity, "context");
            // The listener is passed only through a WeakReference, so this call does not keep it,
            // or the activity it holds, reachable.
            manager.queryPurchases(activity, true, new WeakReference<>(new stearinstram_2(manager, activity)));
        }
    }
