package login;

import android.widget.TextView;

import widget.InputValidator;

public final class EnabledStateListener implements InputValidator.OnValidChangedListener {
    public final TextView textView;

    /**
     * Mirrors the validator's result onto the view's enabled state; a null view is ignored.
     */
    @Override
    public void onValidChanged(boolean enabled) {
        TextView textView = this.textView;
        if (textView != null) {
            textView.setEnabled(enabled);
        }
    }

    public EnabledStateListener(TextView textView) {
        this.textView = textView;
    }
}
