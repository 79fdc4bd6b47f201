// Bridge: the obfuscated name of Kotlin's Lambda base class; extends kotlin.jvm.internal.Lambda.
package capturepainfulprominent.stearinstram.beastclerkloose;

import kotlin.jvm.internal.Lambda;

/**
 * Typed Lambda&lt;Object&gt; so that subclasses may also implement the function look-alikes in
 * capturepainfulprominent.stearinstram.lothobgoblins, which extend FunctionN&lt;Object, ...&gt;.
 */
public abstract class renlaro_2 extends Lambda<Object> {
    public renlaro_2(int arity) {
        super(arity);
    }
}
