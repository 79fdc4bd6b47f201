package login;

import android.view.View;

/** The email login button: past the agreement check, the host opens the account login form. */
public final class EmailLoginAction implements View.OnClickListener {
    public final LoginFragment fragment;

    public EmailLoginAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.blockIfAgreementUnchecked() || fragment.loginCallback == null) {
            return;
        }
        fragment.loginCallback.startEmailLogin();
    }
}
