/*
 * Builds a non-cancelable logout confirmation dialog from the qg_base_dialog layout, with title,
 * message and text colors taken from resources. Clicks on the left, right and exit buttons each go
 * to their own listener class. That class receives this object, so it can reach both the dialog
 * and the Listener passed in. The constructor builds the dialog but does not show it; the caller
 * shows it through the dialog field.
 */
package account;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torrora.android.sdk.R;

public class LogoutDialog {

    public Dialog dialog = null;
    public ImageButton exitButton = null;

    public TextView titleView = null;
    public TextView messageView = null;

    public TextView leftButton = null;
    public TextView rightButton = null;

    public LogoutDialog.Listener listener;

    public LogoutDialog(Context context,boolean isTv, LogoutDialog.Listener logoutListener) {

        dialog = new Dialog(context, R.style.hw_activityDialog);
        // The back key and outside touches cannot cancel it, so the buttons are the way out.
        dialog.setCancelable(false);

        listener = logoutListener;

        View dialogView = LayoutInflater.from(context).inflate(R.layout.qg_base_dialog,null,false);
        exitButton = dialogView.findViewById(R.id.ib_exit);
        titleView = (TextView) dialogView.findViewById(R.id.dialog_txt_title);
        messageView = (TextView) dialogView.findViewById(R.id.dialog_txt_message);
        leftButton = (TextView) dialogView.findViewById(R.id.dialog_left_btn);
        rightButton = (TextView) dialogView.findViewById(R.id.dialog_right_btn);

        titleView.setTextColor(dialogView.getResources().getColor(R.color.hw_dialog_title_textColor));
        messageView.setTextColor(dialogView.getResources().getColor(R.color.hw_dialog_content_textColor));
        titleView.setText(R.string.qg_user_center_logout_dialog_title);
        messageView.setText(R.string.hw_accountCenter_msg_logout);

        dialog.setContentView(dialogView);

        leftButton.setOnClickListener(new LogoutLeftButtonListener(this));
        rightButton.setOnClickListener(new LogoutRightButtonListener(this));
        exitButton.setOnClickListener(new LogoutExitButtonListener(this));
    }

    /**
     * Callbacks for the host; which button triggers which method is decided in the button listener
     * classes.
     */
    public interface Listener {
        void onConfirm();
        void onCancel();
        void onExit();
    }
}
