package account;

import android.widget.TextView;

import ixvadex.EmailInputHelper;

/** Turns the send-code button on while the typed email is long enough to be one. */
public final class SubmitButtonStateListener implements EmailInputHelper.ValidityListener {
    public final TextView submitView;

    public SubmitButtonStateListener(TextView submitView) {
        this.submitView = submitView;
    }

    @Override
    public void onValidityChanged(boolean valid) {
        if (submitView != null) {
            submitView.setEnabled(valid);
        }
    }
}
