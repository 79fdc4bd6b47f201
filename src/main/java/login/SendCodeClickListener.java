package login;

import android.view.View;
import android.widget.TextView;

import com.torrora.android.sdk.R;

import java.lang.ref.WeakReference;

import callback.PhoneInputCallback;

public final class SendCodeClickListener implements View.OnClickListener {
    public final PhoneInputDialog dialog;

    /**
     * Even with no live callback, the button is greyed out and the countdown still starts.
     */
    @Override
    public final void onClick(View view) {
        PhoneInputDialog dialog = this.dialog;
        int type = PhoneInputDialog.TYPE;
        WeakReference<PhoneInputCallback> weakReference = dialog.callbackRef;
        if (weakReference != null) {
            PhoneInputCallback callback = weakReference.get();
            if (callback != null) {
                callback.sendVerifyCode(dialog.phoneNumber, 4);
            }
        }
        TextView textView = dialog.sendCodeButton;
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.hw_button_send_bg_unclickable);
        }
        (dialog.countDownTimer = new ResendCountdown(dialog.sendCodeButton)).start();
    }

    public SendCodeClickListener(PhoneInputDialog dialog) {
        this.dialog = dialog;
    }
}
