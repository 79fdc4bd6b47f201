package account;

import android.view.View;

import callback.ResetPasswordListener;

import ixvadex.EmailInputHelper;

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
        // An invalid email (toasted by the helper) does nothing. Otherwise the host gets status 4, unless no listener was
        // attached or it has been collected.
        if (!"".equals(account)) {
            WeakReference<ResetPasswordListener> listener = viewHelper.listener;
            if (listener != null) {
                ResetPasswordListener callback = listener.get();
                if (callback != null) {
                    callback.reportStatus(account, 4);
                }
            }
        }
    }
}
