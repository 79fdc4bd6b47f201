/*
 * Key listener that closes the Korea login fragment when Back is pressed.
 */
package ui;

import android.view.KeyEvent;
import android.view.View;
import login.LoginFragmentKorea;

public class KoreaBackKeyListener implements View.OnKeyListener {
    public final LoginFragmentKorea fragment;

    public KoreaBackKeyListener(LoginFragmentKorea fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on the down action closes once per press; the up event and other keys return
        // false and pass on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.close();
            return true;
        }
        return false;
    }
}
