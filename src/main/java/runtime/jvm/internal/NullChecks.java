// Bridge: a repackaged name of Kotlin's Intrinsics; delegates to kotlin.jvm.internal.Intrinsics.
package runtime.jvm.internal;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    private NullChecks() {
    }

    /** checkNotNullParameter. */
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
