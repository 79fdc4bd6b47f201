package login;

import android.view.View;

import ui.BaseLoginFragment;

/** The register link of the login screens: the host opens its register screen. */
public final class OpenRegisterClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    public OpenRegisterClickListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.loginCallback != null) {
            fragment.loginCallback.openRegister();
        }
    }
}
