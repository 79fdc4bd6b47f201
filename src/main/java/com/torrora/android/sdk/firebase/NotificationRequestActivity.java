/*
 * Shows a screen that asks for the notification-posting runtime permission on Android 13 (API 33,
 * TIRAMISU) and later, then closes itself. The static checkNotificationPermission forwards to the
 * Companion, which starts this activity only if the device is at that level and the Firebase
 * Messaging service class can be loaded. onCreate sets the layout, then either requests the
 * permission or finishes at once. The permission result callback always finishes the activity.
 */
package com.torrora.android.sdk.firebase;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationRequestActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Passed to requestPermissions; the result callback finishes without comparing it.
     */
    private static final int REQUEST_CODE = 240307;

    private static final String TAG = "QGNotifyRequestAct";

    private final void requestNotification() {
        int permissionState = androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
        Log.d(TAG, "checkPermission " + permissionState);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "requestPermissions");
            // The user's answer arrives in onRequestPermissionsResult, which closes this screen.
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, REQUEST_CODE);
        } else {
            // Already granted, so there is nothing to ask.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_main);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older systems close
        // immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotification();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for both grant and denial; grantResults is not inspected.
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void checkNotificationPermission(final Activity activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    // Only ask when Firebase Messaging is bundled with the app
                    Class.forName("com.google.firebase.messaging.FirebaseMessagingService");
                    // Reached only if Class.forName found the class; otherwise
                    // ClassNotFoundException is logged below and nothing starts.
                    activity.startActivity(new Intent(activity, NotificationRequestActivity.class));
                } catch (Exception e) {
                    Log.d(TAG, "" + e.getMessage());
                }
            }
        }
    }

    /**
     * Static entry point for Java callers, same behaviour as the Companion method.
     */
    public static final void checkNotificationPermission(Activity activity) {
        Companion.checkNotificationPermission(activity);
    }
}
