/*
 * Submit handler for the account and password form. Unless login is blocked, it reads both fields
 * from the fragment's loginInput and sends them to loginCallback.loginWithEmail. After sending, it
 * disables the login button.
 */
package loginui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import account.LoginInput;

import ui.LoginCallback;

public final class SubmitLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public SubmitLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        if (!fragment.isLoginBlocked()) {
            LoginInput loginInput = fragment.loginInput;
            String password = null;
            String account;
            // A null loginInput leaves both account and password null, which the emptiness check
            // below treats as missing.
            if (loginInput != null) {
                account = loginInput.getAccount();
            } else {
                account = null;
            }
            LoginInput currentInput = fragment.loginInput;
            if (currentInput != null) {
                password = currentInput.getPassword();
            }
            // TextUtils.isEmpty is true for null or zero length, so any blank field ends the tap
            // with nothing sent; for example, an account with no password does nothing.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                LoginCallback callback = fragment.loginCallback;
                callback.loginWithEmail(account, password);
                // Prevent repeated submissions while the login is running
                TextView loginButton = fragment.loginButton;
                // The button may not be set yet. Nothing here makes it clickable again.
                if (loginButton != null) {
                    loginButton.setClickable(false);
                }
            }
        }
    }
}
