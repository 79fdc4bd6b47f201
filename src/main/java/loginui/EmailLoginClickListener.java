package loginui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import loginmanager.EmailLoginManager;

public final class EmailLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public EmailLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        // Email login skips the isLoginBlocked check, and the fragment's loginListener receives
        // the result.
        EmailLoginManager manager = (EmailLoginManager) fragment.emailLoginManager.getValue();
        FragmentActivity activity = fragment.requireActivity();
        manager.login(activity, fragment.loginListener);
    }
}
