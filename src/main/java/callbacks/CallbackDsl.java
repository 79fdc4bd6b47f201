package callbacks;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The float's event handlers that FloatBuilder.registerCallbacks fills through a Builder. Each
 * handler is optional.
 */
public final class CallbackDsl {
    public Builder builder;

    public Builder getBuilder() {
        return builder;
    }

    public final class Builder {
        /** (created, error message, view) after the float was created or refused. */
        public Function3 createResult;
        /** Every touch on the float, before it is dragged or passed to its views. */
        public Function2<? super View, ? super MotionEvent, ?> touchEvent;
        /** The float has been shown. */
        public Function1<? super View, ?> show;
        /** A drag of the float has ended (after it settled at its side). */
        public Function1<? super View, ?> dragEnd;

        public void touchEvent(Function2<? super View, ? super MotionEvent, ?> action) {
            touchEvent = action;
        }

        public void show(Function1<? super View, ?> action) {
            show = action;
        }

        public void dragEnd(Function1<? super View, ?> action) {
            dragEnd = action;
        }
    }
}
