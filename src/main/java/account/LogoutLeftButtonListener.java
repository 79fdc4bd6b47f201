package account;

import android.view.View;

/** "Log out": closes the dialog and goes on with the logout (Listener.onCancel). */
public final class LogoutLeftButtonListener implements View.OnClickListener {
    public final LogoutDialog logoutDialog;

    public LogoutLeftButtonListener(LogoutDialog logoutDialog) {
        this.logoutDialog = logoutDialog;
    }

    @Override
    public void onClick(View v) {
        logoutDialog.dialog.dismiss();
        logoutDialog.listener.onCancel();
    }
}
