package login;

import android.view.View;

public class VerifySubmitClickListener implements View.OnClickListener {

    public final VerifyCodeFragment fragment;

    @Override
    public void onClick(View v) {
        String code = fragment.inputView.validateCode();
        String password = fragment.inputView.validatePassword();
        // The form gives "" (after its toast) for a field that fails its check; either one stops
        // the request.
        boolean noCode = "".equals(code);
        boolean noPassword = "".equals(password);
        if (noCode | noPassword) {
            return;
        }
        fragment.presenter.bindMail(fragment.target, code, password);
    }

    public VerifySubmitClickListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }
}
