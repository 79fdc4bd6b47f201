package login;

import android.view.View;

import core.text.StringChecks;

import widget.AccountInputView;

import java.lang.ref.WeakReference;

import callback.AccountCallback;

public final class LoginClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    @Override
    public final void onClick(View view) {
        String account;
        RegisterFragment fragment = this.fragment;
        int type = RegisterFragment.TYPE;
        AccountInputView accountInput = fragment.accountInput;
        String validAccount = null;
        if (accountInput != null) {
            account = accountInput.getAccount();
        } else {
            account = null;
        }
        // Blank accounts, as judged by StringChecks.isBlank, leave validAccount null so nothing is
        // reported.
        if (!(account == null || StringChecks.isBlank(account))) {
            validAccount = account;
        }
        if (validAccount != null) {
            WeakReference<AccountCallback> weakReference = fragment.callbackRef;
            if (weakReference != null) {
                AccountCallback callback = weakReference.get();
                if (callback != null) {
                    // Reports only the account with status 1; the password is not read on this
                    // path.
                    callback.reportStatus(validAccount, 1);
                }
            }
        }
    }

    public LoginClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
}
