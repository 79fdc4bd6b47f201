package account;

import android.view.View;

import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.user.activity.UserCenterActivity;

/** "Bind email": closes the dialog, keeps the guest logged in and opens the bind-email screen. */
public final class LogoutRightButtonListener implements View.OnClickListener {
    public final LogoutDialog logoutDialog;

    public LogoutRightButtonListener(LogoutDialog logoutDialog) {
        this.logoutDialog = logoutDialog;
    }

    @Override
    public void onClick(View v) {
        logoutDialog.dialog.dismiss();
        UserCenterActivity.start(SdkContextHolder.getInstance().getCurrentActivity(), true);
        logoutDialog.listener.onConfirm();
    }
}
