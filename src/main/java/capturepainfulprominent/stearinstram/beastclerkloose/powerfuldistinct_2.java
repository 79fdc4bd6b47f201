// Bridge: the obfuscated name of Kotlin's Intrinsics; delegates to kotlin.jvm.internal.Intrinsics.
package capturepainfulprominent.stearinstram.beastclerkloose;

import kotlin.jvm.internal.Intrinsics;

public final class powerfuldistinct_2 {
    private powerfuldistinct_2() {
    }

    /** checkNotNullParameter. */
    public static void pronouncekutissteapsins(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNullExpressionValue. */
    public static void spermarydock(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull. */
    public static void lothobgoblins(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void renlaro(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** areEqual. */
    public static boolean pierceeditiontablet(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
