/*
 * Key listener that turns a back-key press into a call to the fragment's isBackPressHandled() and
 * consumes that event.
 */
package login;

import android.view.KeyEvent;
import android.view.View;

import com.torrora.android.sdk.base.EventBusFragment;

public class GuestTipsKeyListener implements View.OnKeyListener {
    public final EventBusFragment fragment;

    public GuestTipsKeyListener(EventBusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the back key's ACTION_DOWN is handled; its ACTION_UP and every other key return
        // false, so the view's default key handling still runs for them.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.fragment.isBackPressHandled();
        return true;
    }
}
