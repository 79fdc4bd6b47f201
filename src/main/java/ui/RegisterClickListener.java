package ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import loginhelper.RegisterHelper;

public final class RegisterClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public RegisterClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        // Nothing in this listener dismisses the waiting dialog, and there is no interceptClick
        // check before registering.
        loginFragment.showWaitingDialog("");
        // requireActivity throws if the fragment is detached.
        FragmentActivity requireActivity = loginFragment.requireActivity();
        RegisterHelper.register(requireActivity, loginFragment.loginListener);
    }
}
