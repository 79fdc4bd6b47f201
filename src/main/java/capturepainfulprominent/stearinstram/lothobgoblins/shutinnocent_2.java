// Bridge: the obfuscated name of Kotlin's Function3; extends kotlin.jvm.functions.Function3.
package capturepainfulprominent.stearinstram.lothobgoblins;

import kotlin.jvm.functions.Function3;

/**
 * The type arguments are not passed on (Function3 gets Object), because implementers declare the
 * erased Object invoke(Object, Object, Object) and also extend beastclerkloose.renlaro_2 (a Lambda&lt;Object&gt;).
 */
public interface shutinnocent_2<P1, P2, P3, R> extends Function3<Object, Object, Object, Object> {
}
