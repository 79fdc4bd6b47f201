/*
 * Click handler for a LogoutDialog. On click it first calls the dialog's listener onCancel, then
 * dismisses the dialog's underlying dialog.
 */
package ixvadex;

import android.view.View;

import account.LogoutDialog;

/**
 * 点击时执行宿主操作并关闭宿主弹出层的监听器
 */
public class CancelAndDismissClickListener implements View.OnClickListener {
    public final LogoutDialog host;

    public CancelAndDismissClickListener(LogoutDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.listener.onCancel();
        host.dialog.dismiss();
    }
}
