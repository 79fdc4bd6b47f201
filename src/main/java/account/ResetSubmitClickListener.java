/*
 * Handles submit on the reset screen by reading the validated code and password from the
 * fragment's InputFormController, then passing them with the fragment's account to the host's
 * onLoginSuccess, but only when both are non-empty.
 */
package account;

import android.view.View;

import callback.ResetPasswordListener;

import java.lang.ref.WeakReference;

public final class ResetSubmitClickListener implements View.OnClickListener {
    public final ResetPasswordResetFragment viewHelper;

    @Override
    public final void onClick(View view) {
        // A missing form helper or a null result becomes "", so it counts as invalid.
        final String rawCode = viewHelper.viewHelper != null ? viewHelper.viewHelper.validateCode() : null;
        final String code = rawCode != null ? rawCode : "";
        final String rawPassword = viewHelper.viewHelper != null ? viewHelper.viewHelper.validatePassword() : null;
        final String password = rawPassword != null ? rawPassword : "";
        final boolean codeValid = !"".equals(code);
        final boolean passwordValid = !"".equals(password);

        // Example: code "123456" with an empty password sends nothing; the callback also needs a
        // listener that is still reachable.
        if (codeValid & passwordValid) {
            WeakReference<ResetPasswordListener> listener = viewHelper.listener;
            if (listener != null) {
                ResetPasswordListener callback = listener.get();
                if (callback != null) {
                    callback.onLoginSuccess(viewHelper.account, code, password);
                }
            }
        }
    }

    public ResetSubmitClickListener(ResetPasswordResetFragment viewHelper) {
        this.viewHelper = viewHelper;
    }
}
