/*
 * Base for login screens that tracks one waiting dialog and holds the host's login callback, which
 * stays null until set.
 */
package ui;

import android.util.Log;

import com.torrora.android.sdk.base.EventBusFragment;

import loading.WaitingDialog;

public abstract class BaseLoginFragment extends EventBusFragment {
    public WaitingDialog waitingDialog;
    public LoginCallback loginCallback = null;

    public void showWaitingDialog(String tag) {
        Log.d(getClass().getSimpleName(), "showWaitingDialog");
        // Overwrites the field without dismissing an earlier dialog, so that earlier dialog can no
        // longer be dismissed here.
        this.waitingDialog = new WaitingDialog();
        this.waitingDialog.show(getFragmentManager(), tag);
    }

    public void dismissWaitingDialog() {
        WaitingDialog dialog = this.waitingDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            this.waitingDialog = null;
        }
    }
}
