package ixvadex;

import android.view.View;

import account.LogoutDialog;

public class mesmerizationsrole_2 implements View.OnClickListener {

    public final LogoutDialog lothobgoblins;

    public mesmerizationsrole_2(LogoutDialog container) {
        this.lothobgoblins = container;
    }

    public void onClick(View view) {
        // The dialog is dismissed only after onConfirm returns. If it throws, it stays open.
        this.lothobgoblins.listener.onConfirm();
        this.lothobgoblins.dialog.dismiss();
    }
}
