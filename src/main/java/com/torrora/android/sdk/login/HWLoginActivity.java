package com.torrora.android.sdk.login;

import android.app.Activity;
import android.content.Intent;

import com.torrora.android.sdk.base.BaseActivity;

/**
 * The SDK's login screen host.
 */
public class HWLoginActivity extends BaseActivity {

    public static void start(Activity activity, boolean fromGame) {
        Intent intent = new Intent(activity, HWLoginActivity.class);
        intent.putExtra("fromGame", fromGame);
        activity.startActivity(intent);
    }
}
