/*
 * Shared two-argument Kotlin function object for touch events that ignores both the view and the
 * event and only returns Unit.
 */
package renlaro;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OnTouchLambda extends Lambda<Unit>
        implements Function2<View, MotionEvent, Unit> {
    public static final OnTouchLambda INSTANCE = new OnTouchLambda();

    public OnTouchLambda() {
        super(2);
    }

    @Override
    public Unit invoke(View view, MotionEvent event) {
        // 触摸事件不做处理
        return Unit.INSTANCE;
    }
}
