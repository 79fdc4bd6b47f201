/*
 * Logout-dialog listener for the guest bind prompt: confirm and exit do nothing, while cancel logs
 * the user out from the current activity.
 */
package ui;

import com.torrora.android.sdk.SdkContextHolder;

import account.LogoutDialog;

public final class GuestBindDialogListener implements LogoutDialog.Listener {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onCancel() {
        SdkContextHolder.getInstance().logout(SdkContextHolder.getInstance().getCurrentActivity());
    }
}
