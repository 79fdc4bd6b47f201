/*
 * Holds a Builder of Kotlin function callbacks for touch, click, result and double-click events on
 * a view. The public builder field must be assigned before getBuilder is called. Builder is an
 * inner class, so each instance is tied to the registry that created it.
 */
package listener;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class ViewEventRegistry {
    public Builder builder;

    public final Builder getBuilder() {
        Builder current = this.builder;
        if (current == null) {
            // This Kotlin intrinsic always throws, so the following throw null is never reached.
            // It exists only to end the branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        return current;
    }

    @Metadata
    public final class Builder {
        public Function2<? super View, ? super MotionEvent, Unit> touchAction;
        public Function1<? super View, Unit> clickAction;
        public Function3<? super Boolean, ? super String, ? super View, Unit> resultAction;
        /**
         * No setter is defined for this action, so it can be set only through the public field.
         */
        public Function1<? super View, Unit> doubleClickAction;

        public Builder() {
            Intrinsics.checkNotNullParameter(ViewEventRegistry.this, "this$0");
        }

        public final void setClickAction(Function1<? super View, Unit> action) {
            // Each setter rejects a null action before storing it.
            Intrinsics.checkNotNullParameter(action, "action");
            this.clickAction = action;
        }

        public final void setResultAction(Function3<? super Boolean, ? super String, ? super View, Unit> action) {
            Intrinsics.checkNotNullParameter(action, "action");
            this.resultAction = action;
        }

        public final void setTouchAction(Function2<? super View, ? super MotionEvent, Unit> action) {
            Intrinsics.checkNotNullParameter(action, "action");
            this.touchAction = action;
        }
    }
}
