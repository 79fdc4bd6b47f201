/*
 * Passes the guest tips' continue click on to the fragment's listener.
 */
package login;

import android.view.View;

/** The guest tips' continue button. */
public final class ContinueClickListener implements View.OnClickListener {
    public final GuestTipsFragment fragment;

    public ContinueClickListener(GuestTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click does nothing.
        if (fragment.listener != null) {
            fragment.listener.onConfirm();
        }
    }
}
