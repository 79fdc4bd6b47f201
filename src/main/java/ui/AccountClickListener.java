package ui;

import android.view.View;

import loginhelper.AccountLoginHelper;

public final class AccountClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public AccountClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        // The click is swallowed when interceptClick returns true. getActivity may be null when
        // detached and is passed unchecked.
        if (!loginFragment.interceptClick()) {
            ((AccountLoginHelper) loginFragment.accountLoginHelper.getValue()).login(loginFragment.getActivity());
        }
    }
}
