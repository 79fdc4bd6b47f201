// Bridge: the obfuscated name of Kotlin's Function1; extends kotlin.jvm.functions.Function1.
package capturepainfulprominent.stearinstram.lothobgoblins;

import kotlin.jvm.functions.Function1;

/**
 * The type arguments are not passed on (Function1 gets Object), because implementers declare the
 * erased Object invoke(Object) and also extend beastclerkloose.renlaro_2 (a Lambda&lt;Object&gt;).
 */
public interface planelibrarian_2<P1, R> extends Function1<Object, Object> {
}
