package ui;

import android.view.KeyEvent;
import android.view.View;

public class KoreaBackKeyListener implements View.OnKeyListener {
    public final KoreaLoginFragment fragment;

    public KoreaBackKeyListener(KoreaLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the down event of back closes, so the matching up event cannot close twice;
        // returning true stops default back handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.close();
            return true;
        }
        return false;
    }
}
