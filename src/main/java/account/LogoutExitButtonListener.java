package account;

import android.view.View;

/** The close button: closes the dialog and stays logged in. */
public final class LogoutExitButtonListener implements View.OnClickListener {
    public final LogoutDialog logoutDialog;

    public LogoutExitButtonListener(LogoutDialog logoutDialog) {
        this.logoutDialog = logoutDialog;
    }

    @Override
    public void onClick(View v) {
        logoutDialog.dialog.dismiss();
        logoutDialog.listener.onExit();
    }
}
