/*
 * Base activity for SDK screens. On creation it sets up a translucent-status, fullscreen window,
 * extends into display cutouts on Android P and later, and hides navigation when SdkConfig enables
 * immersive mode. It also registers with the default EventBus, so a logout message finishes the
 * activity. Back presses are offered to fragments through BackPressUtils first. A single weakly
 * held WaitingDialog backs showLoading and dismissLoading, which check whether that dialog is
 * showing and turn any error into a log line. The finish helpers set a result code, including a
 * custom failure code, before finishing.
 */
package com.torrora.android.sdk.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import config.SdkConfig;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import loading.WaitingDialog;

import ui.dialog.base.BaseDialogFragment;

import toast.ToastUtil;

public abstract class BaseActivity extends FragmentActivity {

    private final String TAG = "QGBaseAct";

    /**
     * Held weakly and rebuilt by showLoading whenever the dialog has been collected, so both
     * loading methods must tolerate a null referent.
     */
    private WeakReference<WaitingDialog> waitingDialogRef;

    /**
     * A custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can
     * tell a failure apart from a cancel.
     */
    private final int RESULT_FAILED = -100;
    public final int getRESULT_FAILED() {
        return this.RESULT_FAILED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity can already be destroyed here, for example when a subclass finishes during
        // construction; window setup is then skipped, but EventBus registration still happens
        // below.
        if (!this.isDestroyed()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams param = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                param.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            // This value is replaced, not combined, by the immersive flags set below when
            // immersive mode is on.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.setAttributes(param);

            if (SdkConfig.Holder.INSTANCE.immersive && !this.isDestroyed()) {
                this.getWindow().getDecorView().setSystemUiVisibility( (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) | (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                        | (View.SYSTEM_UI_FLAG_LAYOUT_STABLE) | (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) | (View.SYSTEM_UI_FLAG_FULLSCREEN)
                        | (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) );
            }
        }
        // Paired with the isRegistered guard in onDestroy, so the bus drops its reference to this
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // The default back behavior runs only when no fragment consumed the press and there was no
        // back stack entry to pop.
        if (!BackPressUtils.isActivityBackHandled(this)) {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Every MessageEvent reaches here; only the exact string "action.logout" finishes the
        // activity, and all other actions are ignored.
        if (!"action.logout".equals(event.action)) {
            return;
        }

        this.finish();

    }

    @UiThread
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @UiThread
    public void showToast(String msg) {
        ToastUtil.INSTANCE.showToast(this, msg);
    }

    @UiThread
    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the shared waiting dialog unless it is already showing. The dialog is created here
     * when there is none or the earlier one was collected. If its underlying Dialog does not exist
     * yet or is not showing, show is called with the support fragment manager and the message.
     * Calling this twice while the dialog is visible does not add a second one.
     */
    public final void showLoading(@Nullable String message) {
        WaitingDialog waitingDialog;
        try {
            WeakReference<WaitingDialog> dialogRef = this.waitingDialogRef;
            if (dialogRef == null || dialogRef.get() == null) {
                this.waitingDialogRef = new WeakReference<>(new WaitingDialog());
            }

            dialogRef = this.waitingDialogRef;
            Dialog dialog;
            BaseDialogFragment current = null;
            BaseDialogFragment candidate;
            if (dialogRef != null && (candidate = dialogRef.get()) != null) {
                current = candidate;
            }

            dialog = current != null ? current.getDialog() : null;
            // A null Dialog means the fragment has not been shown yet, so it counts as not
            // showing.
            if (dialog == null || dialog != null && !dialog.isShowing()) {
                dialogRef = this.waitingDialogRef;
                if (dialogRef != null) {
                    waitingDialog = dialogRef.get();
                    if (waitingDialog != null) {
                        FragmentManager fragmentManager = this.getSupportFragmentManager();
                        waitingDialog.show(fragmentManager, message);
                    }
                }

                return;
            }
        } catch (Throwable error) {
            // All failures, such as showing after state has been saved, are logged and not
            // rethrown.
            Log.e(TAG, new StringBuilder().append("showLoading ").append(error.getMessage()).toString());

            return;
        }

    }

    /**
     * Dismisses the shared dialog only when it exists and its Dialog is showing; with no dialog,
     * or a hidden one, nothing happens.
     */
    public final void dismissLoading() {
        try {
            WeakReference<WaitingDialog> dialogRef = this.waitingDialogRef;
            Dialog dialog = null;
            BaseDialogFragment current = null;
            BaseDialogFragment candidate;
            if (dialogRef != null && (candidate = dialogRef.get()) != null) {
                current = candidate;
            }

            if (current != null) {
                dialogRef = this.waitingDialogRef;
                current = null;
                if (dialogRef != null && (current = dialogRef.get()) != null) {
                    dialog = current.getDialog();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialogRef = this.waitingDialogRef;
                    if (dialogRef != null) {
                        current = dialogRef.get();
                        if (current != null) {
                            // dismissAllowingStateLoss avoids the IllegalStateException that a
                            // plain dismiss throws after onSaveInstanceState.
                            current.dismissAllowingStateLoss();
                        }
                    }
                }
            }
        } catch (Throwable error) {
            Log.e(TAG, new StringBuilder().append("dismissLoading ").append(error.getMessage()).toString());

            return;
        }

    }

    /**
     * 仅在加载框正在显示时关闭它
     */
    public final void dismissLoadingDelayed() {
        try {
            WeakReference<WaitingDialog> dialogRef = this.waitingDialogRef;
            Dialog dialog = null;
            BaseDialogFragment current = null;
            BaseDialogFragment candidate;
            if (dialogRef != null && (candidate = dialogRef.get()) != null) {
                current = candidate;
            }

            if (current != null) {
                dialogRef = this.waitingDialogRef;
                current = null;
                if (dialogRef != null && (current = dialogRef.get()) != null) {
                    dialog = current.getDialog();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialogRef = this.waitingDialogRef;
                    if (dialogRef != null) {
                        current = dialogRef.get();
                        if (current != null) {
                            current.dismissAllowingStateLoss();
                        }
                    }
                }
            }
        } catch (Throwable error) {
            // The log prefix matches dismissLoading's, so both methods produce the same log text.
            Log.e(TAG, new StringBuilder().append("dismissLoading ").append(error.getMessage()).toString());

            return;
        }

    }


    public void finishWithOK() {
        this.setResult(RESULT_OK);
        this.finish();
    }

    public void finishWithOK(Intent data) {
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    public void finishWithCancel() {
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    public void finishWithFail() {
        // Sets the custom failure code RESULT_FAILED without data; the overload below adds the
        // message under the "error" extra.
        this.setResult(this.RESULT_FAILED);
        this.finish();
    }

    public void finishWithFail(String error) {
        Intent data = new Intent();
        data.putExtra("error", error);
        this.setResult(RESULT_FAILED, data);
        this.finish();
    }
}
