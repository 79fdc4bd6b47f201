// Bridge: the obfuscated name of Kotlin's Function2; extends kotlin.jvm.functions.Function2.
package capturepainfulprominent.stearinstram.lothobgoblins;

import kotlin.jvm.functions.Function2;

/**
 * The type arguments are not passed on (Function2 gets Object), because implementers declare the
 * erased Object invoke(Object, Object) and also extend beastclerkloose.renlaro_2 (a Lambda&lt;Object&gt;).
 */
public interface obnorix_2<P1, P2, R> extends Function2<Object, Object, Object> {
}
