/*
 * Copies an email input's validity onto a text view's enabled state, so the view is enabled only
 * while the input reports valid.
 */
package login;

import android.widget.TextView;

import ixvadex.EmailInputHelper;

public final class EnabledStateListener implements EmailInputHelper.ValidityListener {
    public final TextView textView;

    @Override
    public void onValidityChanged(boolean enabled) {
        TextView textView = this.textView;
        // With no view, validity changes are dropped.
        if (textView != null) {
            textView.setEnabled(enabled);
        }
    }

    public EnabledStateListener(TextView textView) {
        this.textView = textView;
    }
}
