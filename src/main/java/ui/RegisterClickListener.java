package ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;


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
        // requireActivity throws if the fragment is detached.
        FragmentActivity requireActivity = loginFragment.requireActivity();
        // The register button registers a guest account (/v1/user/registerVisitor), the host's free-play path.
        loginFragment.loginCallback.startFreePlay();
    }
}
