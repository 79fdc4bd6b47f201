package login;

import android.view.View;

public class VerifySubmitClickListener implements View.OnClickListener {

    public final VerifyCodeFragment fragment;

    @Override
    public void onClick(View v) {
        String phone = fragment.inputView.getAccount();
        String secret = fragment.inputView.getInput();
        // Only empty strings abort. Either one empty stops the request, and null values are not
        // caught here.
        boolean noPhone = "".equals(phone);
        boolean noSecret = "".equals(secret);
        if (noPhone | noSecret) {
            return;
        }
        fragment.presenter.verifyCode(fragment.target, phone, secret);
    }

    public VerifySubmitClickListener(VerifyCodeFragment f) {
        this.fragment = f;
    }
}
