package ixvadex;

import android.view.View;

import account.LogoutDialog;

public class ConfirmAndDismissClickListener implements View.OnClickListener {

    public final LogoutDialog host;

    public ConfirmAndDismissClickListener(LogoutDialog container) {
        this.host = container;
    }

    public void onClick(View view) {
        // The dialog is dismissed only after onConfirm returns. If it throws, it stays open.
        this.host.listener.onConfirm();
        this.host.dialog.dismiss();
    }
}
