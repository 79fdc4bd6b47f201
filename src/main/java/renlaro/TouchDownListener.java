/*
 * Two-argument touch handler, registered by CallbackRegistrar, that logs on ACTION_DOWN and
 * removes pending messages with code 1 from FloatManager.handler.
 */
package renlaro;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TouchDownListener extends Lambda<Object>
        implements Function2<Object, Object, Object> {
    public static final TouchDownListener INSTANCE = new TouchDownListener();

    public TouchDownListener() {
        super(2);
    }

    @Override
    public Object invoke(Object view, Object event) {
        // Only the down action does anything; other actions fall through to return Unit. The event
        // is cast without a check, so a non-MotionEvent throws.
        if (((MotionEvent) event).getAction() == MotionEvent.ACTION_DOWN) {
            FloatManager.INSTANCE.log("touch ACTION_DOWN");
            FloatManager.handler.removeMessages(1);
        }
        return Unit.INSTANCE;
    }
}
