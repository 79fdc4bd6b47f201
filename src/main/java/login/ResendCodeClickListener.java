/*
 * Resend button for VerifyCodeFragment: asks the presenter to send a code to the fragment's target
 * with argument 2, then restarts the countdown with 60.
 */
package login;

import android.view.View;

public class ResendCodeClickListener implements View.OnClickListener {

    public final VerifyCodeFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.presenter.sendCode(fragment.target, 2);
        fragment.startCountdown(60L);
    }

    public ResendCodeClickListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }
}
