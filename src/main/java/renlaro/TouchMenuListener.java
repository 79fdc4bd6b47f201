/*
 * Touch handler bound to one activity that, when a touch goes down, calls FloatManager.onHide with
 * that activity and the code "2".
 */
package renlaro;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TouchMenuListener extends Lambda<Object>
        implements Function2<Object, Object, Object> {
    public final Activity activity;

    public TouchMenuListener(Activity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object view, Object event) {
        // Other actions are ignored, so one gesture triggers onHide once, on its down event; the
        // view argument is never used.
        if (((MotionEvent) event).getAction() == MotionEvent.ACTION_DOWN) {
            FloatManager.INSTANCE.onHide(activity, "2");
        }
        return Unit.INSTANCE;
    }
}
