package ixvadex;

import android.view.View;

import account.LogoutDialog;

/**
 * 一旦点击按钮,就删除该对话框
 */
public class DismissDialogListener implements View.OnClickListener {
    public final LogoutDialog outer;

    public DismissDialogListener(LogoutDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The listener call runs before the dismiss, and both fields must be set
        // by then.
        outer.listener.onExit();
        outer.dialog.dismiss();
    }
}
