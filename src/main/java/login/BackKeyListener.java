/*
 * Turns the Back key on a BindEmailSendCodeFragment view into a call to that fragment's goBack.
 */
package login;

import android.view.KeyEvent;
import android.view.View;

import bindemail.BindEmailSendCodeFragment;

public class BackKeyListener implements View.OnKeyListener {

    public final BindEmailSendCodeFragment fragment;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Back acts, so one press calls goBack once; its key-up and all other
        // keys return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.goBack();
            return true;
        }
        return false;
    }

    public BackKeyListener(BindEmailSendCodeFragment fragment) {
        this.fragment = fragment;
    }
}
