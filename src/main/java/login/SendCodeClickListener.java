/*
 * On click, asks the reset-password fragment's listener to send a code for the fragment's account
 * with status 4. It then greys the resend view and starts a new 60-second ResendCountdown on it.
 */
package login;

import android.view.View;
import android.widget.TextView;

import com.torrora.android.sdk.R;

import java.lang.ref.WeakReference;

import account.ResetPasswordResetFragment;
import callback.ResetPasswordListener;

public final class SendCodeClickListener implements View.OnClickListener {
    public final ResetPasswordResetFragment dialog;

    @Override
    public final void onClick(View view) {
        ResetPasswordResetFragment dialog = this.dialog;
        WeakReference<ResetPasswordListener> listenerRef = dialog.listener;
        // The countdown below starts even if no listener received the request.
        if (listenerRef != null) {
            ResetPasswordListener callback = listenerRef.get();
            if (callback != null) {
                callback.reportStatus(dialog.account, 4);
            }
        }
        TextView textView = dialog.resendView;
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.hw_button_send_bg_unclickable);
        }
        (dialog.countDownTimer = new ResendCountdown(dialog.resendView)).start();
    }

    public SendCodeClickListener(ResetPasswordResetFragment dialog) {
        this.dialog = dialog;
    }
}
