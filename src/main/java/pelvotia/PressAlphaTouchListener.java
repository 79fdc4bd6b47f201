package pelvotia;

import android.view.MotionEvent;
import android.view.View;

public final class PressAlphaTouchListener implements View.OnTouchListener {
    public static final PressAlphaTouchListener INSTANCE = new PressAlphaTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Dim the view while it is pressed, restore it on release or cancel
        float alpha = 1.0f;
        // Action 0 (down) dims to 0.6, 1 (up) and 3 (cancel) restore full alpha, and other actions
        // leave alpha unchanged.
        switch (event.getAction()) {
            case 0:
                alpha = 0.6f;
                break;
            case 1:
            case 3:
                break;
            default:
                return false;
        }
        v.setAlpha(alpha);
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
