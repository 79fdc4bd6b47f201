package account;

import android.view.View;

import ixvadex.EmailInputHelper;
import ui.LoginStateListener;

import java.lang.ref.WeakReference;

public final class SendCodeClickListener implements View.OnClickListener {

    public final ResetPasswordSendCodeFragment viewHelper;

    public SendCodeClickListener(ResetPasswordSendCodeFragment viewHelper) {
        this.viewHelper = viewHelper;
    }

    @Override
    public final void onClick(View v) {
        EmailInputHelper inputHelper = viewHelper.viewHelper;
        final String account = inputHelper.getValidatedEmail();
        // An empty account does nothing. Otherwise the host gets status 4, unless no listener was
        // attached or it has been collected.
        if (!"".equals(account)) {
            WeakReference<LoginStateListener> listener = viewHelper.listener;
            if (listener != null) {
                LoginStateListener callback = listener.get();
                if (callback != null) {
                    callback.onStatusChanged(account, 4);
                }
            }
        }
    }
}
