package bindemail;

import android.view.KeyEvent;
import android.view.View;

// Consumes back key presses so the screen cannot be left with the back key.
public class BackKeyListener implements View.OnKeyListener {
    public BackKeyListener(BindEmailSendCodeFragment fragment) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the ACTION_DOWN (0) press of KEYCODE_BACK (4) is consumed; key-up passes on.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }
}
