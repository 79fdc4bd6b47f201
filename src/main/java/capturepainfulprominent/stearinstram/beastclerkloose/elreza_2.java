// Bridge: the obfuscated name of Kotlin's Reflection; delegates to kotlin.jvm.internal.Reflection.
package capturepainfulprominent.stearinstram.beastclerkloose;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class elreza_2 {
    private elreza_2() {
    }

    /** getOrCreateKotlinClass. */
    public static KClass<?> pierceeditiontablet(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
