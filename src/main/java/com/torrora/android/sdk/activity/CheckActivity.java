package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.http.bean.Version;

import renlaro.UserDataManager;
import update.UpdateTipsFragment;
import util.AppUtils;

/**
 * The update prompt's host: shows UpdateTipsFragment when the init data offers a newer version
 * than the installed one.
 */
public class CheckActivity extends FragmentActivity {
    private Fragment currentFragment;

    /**
     * Opens the prompt when the init data's version is newer than the installed one. Returns true
     * when that update is forced, so the SDK's start goes no further.
     */
    public static boolean checkUpdate(Activity activity) {
        Version version = UserDataManager.initData.getVersion();
        if (version == null || !isNewer(version.getVersionName(), AppUtils.getVersionName(activity))) {
            return false;
        }
        activity.startActivity(new Intent(activity, CheckActivity.class));
        return version.isForceUpdate();
    }

    /** Compares dotted versions number by number ("1.10" is newer than "1.9"; "1.0" equals "1"). */
    static boolean isNewer(String offered, String installed) {
        if (offered == null || offered.trim().isEmpty()) return false;
        String[] a = offered.trim().split("\\.");
        String[] b = installed == null ? new String[0] : installed.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.qg_check_content);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.qg_check_content, new UpdateTipsFragment()).commitNow();
        }
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
