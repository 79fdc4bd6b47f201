/*
 * On click, reads the account from the register fragment's form and, if it is not blank, reports
 * it with status 1 to the fragment's StatusReporter.
 */
package login;

import android.view.View;

import java.lang.ref.WeakReference;

import account.AccountForm;
import account.RegisterFragment;
import kotlin.text.StringsKt;

public final class LoginClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    @Override
    public final void onClick(View view) {
        String account;
        RegisterFragment fragment = this.fragment;
        AccountForm accountInput = fragment.codeHelper;
        String validAccount = null;
        // With no form there is no account, so the click does nothing.
        if (accountInput != null) {
            account = accountInput.getAccount();
        } else {
            account = null;
        }
        // Blank accounts, as judged by StringsKt.isBlank, leave validAccount null so nothing is
        // reported.
        if (!(account == null || StringsKt.isBlank(account))) {
            validAccount = account;
        }
        if (validAccount != null) {
            // The reporter is held through a WeakReference, so if it is missing or cleared the
            // report is dropped silently.
            WeakReference<StatusReporter> listenerRef = fragment.listener;
            if (listenerRef != null) {
                StatusReporter callback = listenerRef.get();
                if (callback != null) {
                    callback.reportStatus(validAccount, 1);
                }
            }
        }
    }

    public LoginClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
}
