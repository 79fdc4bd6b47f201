package login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.torrora.android.sdk.R;

public final class ResendCountdown extends CountDownTimer {
    public final TextView sendCodeButton;

    @Override
    public void onFinish() {
        TextView sendCodeButton = this.sendCodeButton;
        if (sendCodeButton != null) {
            sendCodeButton.setText(this.sendCodeButton.getContext().getString(R.string.hw_inputBox_resendCode));
        }
        TextView sendCodeButton2 = this.sendCodeButton;
        if (sendCodeButton2 != null) {
            sendCodeButton2.setClickable(true);
        }
        TextView sendCodeButton3 = this.sendCodeButton;
        if (sendCodeButton3 != null) {
            sendCodeButton3.setBackgroundResource(R.drawable.hw_button_send_bg_selector);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView sendCodeButton = this.sendCodeButton;
        if (sendCodeButton != null) {
            // Disabled again on every tick so the button stays unclickable for the whole wait.
            sendCodeButton.setClickable(false);
        }
        TextView sendCodeButton2 = this.sendCodeButton;
        if (sendCodeButton2 != null) {
            // Integer division truncates, so 59400 ms left shows "59s".
            sendCodeButton2.setText((millisUntilFinished / ((long) 1000)) + "s");
        }
    }

    public ResendCountdown(TextView sendCodeButton, long seconds) {
        // The whole wait (60 s where the screens use it), ticking once per second.
        super(seconds * 1000L, 1000L);
        this.sendCodeButton = sendCodeButton;
    }
}
