// Bridge: a repackaged name of Kotlin's Function1; extends kotlin.jvm.functions.Function1.
package lang.jvm.functions;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction<P1, R> extends Function1<P1, R> {
}
