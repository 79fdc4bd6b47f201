/*
 * Shows two fragments in one container: the main fragment first, then a confirm fragment when the
 * main fragment asks for it. Each fragment is created once and cached, so switchFragment can hide
 * and show instances instead of rebuilding them. The "type" extra is read into isSecondStage in
 * onCreate and handed to the confirm fragment when that fragment is first built. Either fragment's
 * listener can finish the activity.
 */
package com.torrora.android.sdk.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.BaseActivity;

import lorbedor.LorbeDorConfirmFragment;
import lorbedor.LorbeDorFragment;

public class LorbeDorActivity extends BaseActivity {

    public String tag = "QGLorbeDorActivity";

    private Fragment mainFragment;
    private Fragment secondFragment;
    private Fragment currentFragment;


    private boolean isSecondStage = false;

    /**
     * Starts the activity without requesting a result; onCreate reads isCancel back from the
     * "type" extra.
     */
    public static void start(Activity activity, boolean isCancel) {
        Intent intent = new Intent();
        intent.setClass(activity, LorbeDorActivity.class);
        intent.putExtra("type", isCancel);
        activity.startActivity(intent);
    }

    public static void showFragment(LorbeDorActivity activity, Fragment fragment) {
        activity.switchFragment(fragment);
    }

    public static Fragment secondFragmentOf(LorbeDorActivity activity) {
        return activity.getSecondFragment();
    }

    // Hides the current fragment, then adds or shows the requested one.
    private void switchFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The current fragment is hidden, then the target is added if it has never been attached,
        // or shown if it was added before.
        if (currentFragment != null && currentFragment != fragment) {
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment);
                transaction.add(R.id.qg_main_content, fragment);
            } else {
                transaction.hide(currentFragment);
                transaction.show(fragment);
            }
            transaction.commit();
            currentFragment = fragment;
        } else if (currentFragment == null) {
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.qg_main_content, fragment);
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_main);
        // This must be set before getSecondFragment first runs, because the value is fixed then.
        // It is false when the extra is absent.
        isSecondStage = getIntent().getBooleanExtra("type", false);
        switchFragment(getMainFragment());
    }

    /**
     * Built once and reused, so later switches back to it take the show path rather than adding it
     * again.
     */
    private Fragment getMainFragment() {
        if (mainFragment == null) {
            mainFragment = new LorbeDorFragment(new LorbeDorFragment.Listener() {
                @Override
                public void onShowConfirm() {
                    // The confirm fragment is created on its first request through
                    // getSecondFragment.
                    showFragment(LorbeDorActivity.this, secondFragmentOf(LorbeDorActivity.this));
                }

                @Override
                public void onCancel() {
                    LorbeDorActivity.this.finish();
                }
            });
        }
        return mainFragment;
    }

    private Fragment getSecondFragment() {
        if (secondFragment == null) {
            // isSecondStage is captured at first creation; later changes to the field do not reach this
            // fragment.
            secondFragment = new LorbeDorConfirmFragment(isSecondStage, new LorbeDorConfirmFragment.Listener() {
                @Override
                public void onFinish() {
                    LorbeDorActivity.this.finish();
                }
            });
        }
        return secondFragment;
    }


}
