// Bridge: a repackaged name of Kotlin's Intrinsics; delegates to kotlin.jvm.internal.Intrinsics.
package runtime.jvm.internal;

import kotlin.jvm.internal.Intrinsics;

public final class ParamChecks {
    private ParamChecks() {
    }

    /** checkNotNullParameter. */
    public static void requireNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
