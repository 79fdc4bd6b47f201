/*
 * Click handler that asks the fragment's loginCallback to start the email login flow, with no
 * blocked-login check.
 */
package loginui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ui.LoginCallback;

public final class EmailLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public EmailLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        LoginCallback callback = fragment.loginCallback;
        // requireActivity throws if the fragment is detached, so startEmailLogin is only reached
        // while it is attached.
        FragmentActivity activity = fragment.requireActivity();
        callback.startEmailLogin();
    }
}
