/*
 * Kotlin-style one-argument function object that takes a callbacks.CallbackDsl.Builder and
 * attaches three shared singleton handlers to it: TouchDownListener for touch events,
 * MenuShowCallback for show, and DragEndLambda for drag end.
 */
package renlaro;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallbackRegistrar extends Lambda<Object>
        implements Function1<Object, Object> {
    public static final CallbackRegistrar INSTANCE = new CallbackRegistrar();

    public CallbackRegistrar() {
        super(1);
    }


    /**
     * The argument is cast without a check, so anything but a CallbackDsl.Builder throws
     * ClassCastException; Unit stands in for a void result.
     */
    @Override public Object invoke(Object builder) {
        ((callbacks.CallbackDsl.Builder) builder).touchEvent(TouchDownListener.INSTANCE);
        ((callbacks.CallbackDsl.Builder) builder).show(MenuShowCallback.INSTANCE);
        ((callbacks.CallbackDsl.Builder) builder).dragEnd(DragEndLambda.INSTANCE);
        return Unit.INSTANCE;
    }
}
