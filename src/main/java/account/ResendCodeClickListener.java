package account;

import android.view.View;

import com.torrora.android.sdk.R;

import callback.ResetPasswordListener;

/** Resend on the reset screen: the host sends a new reset code (status 4) and the wait starts again. */
public final class ResendCodeClickListener implements View.OnClickListener {
    public final ResetPasswordResetFragment fragment;

    public ResendCodeClickListener(ResetPasswordResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ResetPasswordListener host = fragment.listener != null ? fragment.listener.get() : null;
        if (host == null) {
            return;
        }
        host.reportStatus(fragment.account, 4);
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            view.setBackgroundResource(R.drawable.hw_button_send_bg_unclickable);
            fragment.countDownTimer.start();
        }
    }
}
