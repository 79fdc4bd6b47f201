package account;

import android.view.View;

import callback.ResetPasswordListener;

import helper.SendCodeInputHelper;

import java.lang.ref.WeakReference;

public final class SendCodeClickListener implements View.OnClickListener {

    public final ResetPasswordSendCodeFragment viewHelper;

    public SendCodeClickListener(ResetPasswordSendCodeFragment viewHelper) {
        this.viewHelper = viewHelper;
    }

    @Override
    public final void onClick(View v) {
        SendCodeInputHelper inputHelper = viewHelper.viewHelper;
        final String account = inputHelper.getAccount();
        // An empty account does nothing. Otherwise the host gets status 4, unless no listener was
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
