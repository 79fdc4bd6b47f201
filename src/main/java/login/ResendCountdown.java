/*
 * Runs a countdown on a send-code button, ticking once per second. Each tick disables the button
 * and shows the seconds left; at the end the button becomes clickable again, labelled for
 * resending. The button may be null, and then the timer runs but changes nothing.
 */
package login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.torrora.android.sdk.R;

/** The 60 s wait before a code can be sent again, shown on the send/resend button. */
public final class ResendCountdown extends CountDownTimer {
    public final TextView button;

    @Override
    public void onFinish() {
        TextView sendCodeButton = this.button;
        if (sendCodeButton != null) {
            sendCodeButton.setText(sendCodeButton.getContext().getString(R.string.hw_inputBox_resendCode));
        }
        TextView sendCodeButton2 = this.button;
        if (sendCodeButton2 != null) {
            sendCodeButton2.setClickable(true);
        }
        TextView sendCodeButton3 = this.button;
        if (sendCodeButton3 != null) {
            sendCodeButton3.setBackgroundResource(R.drawable.hw_button_send_bg_selector);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView sendCodeButton = this.button;
        if (sendCodeButton != null) {
            // Clickable is cleared on every tick, so the button stays disabled for the whole wait.
            sendCodeButton.setClickable(false);
        }
        TextView sendCodeButton2 = this.button;
        if (sendCodeButton2 != null) {
            // The division truncates: with 59,500 ms left the label shows "59s".
            sendCodeButton2.setText((millisUntilFinished / ((long) 1000)) + "s");
        }
    }

    public ResendCountdown(TextView button) {
        this(button, 60L);
    }

    public ResendCountdown(TextView button, long seconds) {
        // CountDownTimer works in milliseconds, so 60 seconds becomes a 60,000 ms total with 1,000
        // ms ticks.
        super(seconds * 1000L, 1000L);
        this.button = button;
    }
}
