/*
 * Cancel button for VerifyCodeFragment: leaves the screen, then stops its countdown.
 */
package login;

import android.os.CountDownTimer;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final VerifyCodeFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.goBack();
        CountDownTimer countDownTimer = fragment.countDownTimer;
        // The fragment may have no timer yet, so cancel is skipped while the field is null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public CancelClickListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }
}
