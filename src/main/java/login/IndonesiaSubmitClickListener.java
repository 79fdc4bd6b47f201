/*
 * Click handler for the Indonesia email submit button. It reads the account and password from the
 * fragment's credentials. If both are non-empty and no back press is being handled, it passes them
 * to loginCallback.loginWithEmail and makes the agreement text unclickable.
 */
package login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import account.LoginInput;
import ui.LoginCallback;

public final class IndonesiaSubmitClickListener implements View.OnClickListener {
    public final LoginFragmentIndonesia fragment;

    public IndonesiaSubmitClickListener(LoginFragmentIndonesia fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        LoginFragmentIndonesia fragment = this.fragment;
        if (!fragment.isBackPressHandled()) {
            LoginInput credentials = fragment.credentials;
            // If credentials is null, both account and password become null, and the isEmpty
            // checks below treat null as empty.
            String account = credentials == null ? null : credentials.getAccount();
            credentials = fragment.credentials;
            String password = credentials == null ? null : credentials.getPassword();
            if (!TextUtils.isEmpty(account)) {
                if (!TextUtils.isEmpty(password)) {
                    LoginCallback callback = fragment.loginCallback;
                    // These checks cannot fail, because isEmpty has already rejected null values.
                    Intrinsics.checkNotNull(account);
                    Intrinsics.checkNotNull(password);
                    callback.loginWithEmail(account, password);
                    // The agreement text is disabled only after a login request has been sent, and
                    // only if the view exists.
                    TextView textView = fragment.agreementText;
                    if (textView != null) {
                        textView.setClickable(false);
                    }
                }
            }
        }
    }
}
