package ui;

import android.view.MotionEvent;
import android.view.View;

public final class PressAlphaTouchListener implements View.OnTouchListener {
    public static final PressAlphaTouchListener INSTANCE = new PressAlphaTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; cancel also restores alpha so a
        // dragged-off press doesn't stay dimmed.
        if (action == 0) {
            view.setAlpha(0.6f);
        } else if (action == 1 || action == 3) {
            view.setAlpha(1.0f);
        }
        // The event is never consumed, so click listeners on the view still fire.
        return false;
    }
}
