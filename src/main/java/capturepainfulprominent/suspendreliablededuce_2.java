// Bridge: the obfuscated name of Kotlin's Unit; its value is kotlin.Unit.INSTANCE.
package capturepainfulprominent;

import kotlin.Unit;

public final class suspendreliablededuce_2 {
    /** Unit.INSTANCE, which the function look-alikes return. */
    public static final Unit pierceeditiontablet = Unit.INSTANCE;

    private suspendreliablededuce_2() {
    }
}
