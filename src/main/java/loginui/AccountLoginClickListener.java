/*
 * Click handler that clears the fragment's message text and then hands the hosting activity to the
 * fragment's googleHelper to start a login, without checking whether login is blocked.
 */
package loginui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;


public final class AccountLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public AccountLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        fragment.showMessage("");
        FragmentActivity activity = fragment.requireActivity();
        fragment.googleHelper.login(activity);
    }
}
