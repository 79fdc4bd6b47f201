// Bridge: the obfuscated name of Kotlin's EmptyList; its value is kotlin.collections.EmptyList.INSTANCE.
package capturepainfulprominent.analysisuniversityfold;

import kotlin.collections.EmptyList;

public final class adaptmeanscircular_2 {
    /** EmptyList.INSTANCE. */
    public static final EmptyList lothobgoblins = EmptyList.INSTANCE;

    private adaptmeanscircular_2() {
    }
}
