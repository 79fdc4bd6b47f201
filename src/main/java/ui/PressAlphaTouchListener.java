package ui;

import android.view.MotionEvent;
import android.view.View;

public final class PressAlphaTouchListener implements View.OnTouchListener {
    public static final PressAlphaTouchListener INSTANCE = new PressAlphaTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Down dims the view; up restores full alpha, and cancel does too so that a
        // dragged-off press doesn't stay dimmed.
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.6f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1.0f);
        }
        // The event is never consumed, so click listeners on the view still fire.
        return false;
    }
}
