// Bridge: the obfuscated name of Kotlin's Function0; extends kotlin.jvm.functions.Function0.
package capturepainfulprominent.stearinstram.lothobgoblins;

import kotlin.jvm.functions.Function0;

/**
 * R is not passed on to Function0 (which gets Object), so that a class may both extend
 * beastclerkloose.renlaro_2 (a Lambda&lt;Object&gt;) and implement this; invoke() may still
 * narrow its return type to R.
 */
public interface pierceeditiontablet<R> extends Function0<Object> {
}
