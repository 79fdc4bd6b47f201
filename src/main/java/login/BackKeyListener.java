package login;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {

    public final CodeInputFragment fragment;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Back key-down is consumed and goes back once; the key-up and other keys pass
        // through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.router.goBack();
            return true;
        }
        return false;
    }

    public BackKeyListener(CodeInputFragment f) {
        this.fragment = f;
    }
}
