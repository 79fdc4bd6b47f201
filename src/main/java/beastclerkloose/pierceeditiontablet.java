// Bridge: the obfuscated name of Kotlin's LazyKt.lazy; delegates to kotlin.LazyKt.lazy.
package beastclerkloose;

import capturepainfulprominent.lothobgoblins_2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class pierceeditiontablet {
    private pierceeditiontablet() {
    }

    /** lazy(initializer), seen as both kotlin.Lazy and its look-alike lothobgoblins_2. */
    public static <T> lothobgoblins_2<T> quadevan(Function0<? extends T> initializer) {
        final Lazy<T> lazy = LazyKt.lazy(initializer);
        return new lothobgoblins_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
