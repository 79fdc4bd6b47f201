/*
 * A touch listener that dismisses the given info dialog on any touch event. It returns true to
 * consume the event, so the touch goes no further.
 */
package fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭弹窗
 */
public class DismissOnTouchListener implements View.OnTouchListener {

    public final InfoDialogFragment dialog;

    public DismissOnTouchListener(InfoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.dismiss();
        return true;
    }
}
