package login;

import android.view.View;

import bindemail.BindEmailSendCodeFragment;

public class CloseClickListener implements View.OnClickListener {

    public final BindEmailSendCodeFragment fragment;

    @Override
    public void onClick(View v) {
        // Same as the Back key in BackKeyListener: leaves the screen.
        fragment.goBack();
    }

    public CloseClickListener(BindEmailSendCodeFragment fragment) {
        this.fragment = fragment;
    }
}
