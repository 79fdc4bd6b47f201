// Bridge: a repackaged name of Kotlin's Function3; extends kotlin.jvm.functions.Function3.
package lang.jvm.functions;

import kotlin.jvm.functions.Function3;

public interface TernaryFunction<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
