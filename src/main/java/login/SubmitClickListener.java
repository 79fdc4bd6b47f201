package login;

import android.view.View;

import bindemail.BindEmailSendCodeFragment;

public class SubmitClickListener implements View.OnClickListener {

    public final BindEmailSendCodeFragment fragment;

    @Override
    public void onClick(View v) {
        String code = fragment.inputView.getValidatedEmail();
        // An invalid email gives "" (after its toast) and is ignored; a valid one gets a bind code.
        if ("".equals(code)) {
            return;
        }
        fragment.presenter.sendCode(code, 2);
    }

    public SubmitClickListener(BindEmailSendCodeFragment fragment) {
        this.fragment = fragment;
    }
}
