/*
 * Forwards a register-button click to the GuestTipsFragment's listener through onRegister; with no
 * listener set, the click does nothing.
 */
package login;

import android.view.View;

public class RegisterTomatoClickListener implements View.OnClickListener {

    public final GuestTipsFragment fragment;

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onRegister();
        }
    }

    public RegisterTomatoClickListener(GuestTipsFragment fragment) {
        this.fragment = fragment;
    }
}
