/*
 * Kotlin function object that runs with the dragged float view when a drag ends. It stores the
 * view's on-screen position in FloatManager's offsets and restarts a 3-second delayed message 1 on
 * FloatManager's handler.
 */
package renlaro;

import android.os.Handler;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DragEndLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public static final DragEndLambda INSTANCE = new DragEndLambda();

    public DragEndLambda() {
        super(1);
    }

    @Override
    public Unit invoke(View view) {
        FloatManager.INSTANCE.log("dragEnd");
        // 记录拖动结束时的屏幕位置，3 秒后发送消息 1
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        FloatManager.offsetX = loc[0];
        FloatManager.offsetY = loc[1];
        Handler handler = FloatManager.handler;
        // Any pending message 1 is dropped first, so back-to-back drags restart the 3-second delay
        // instead of queueing several messages.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000L);
        return Unit.INSTANCE;
    }
}
