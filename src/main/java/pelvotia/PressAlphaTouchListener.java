package pelvotia;

import android.view.MotionEvent;
import android.view.View;

public final class PressAlphaTouchListener implements View.OnTouchListener {
    public static final PressAlphaTouchListener INSTANCE = new PressAlphaTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Dim the view while it is pressed, restore it on release or cancel
        float alpha = 1.0f;
        // Down dims to 0.6, up and cancel restore full alpha, and other actions
        // leave alpha unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                alpha = 0.6f;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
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
