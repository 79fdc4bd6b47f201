// Bridge: the obfuscated name of Kotlin's StringsKt ($default shapes without the marker); delegates to kotlin.text.StringsKt.
package capturepainfulprominent.literaturepaveupright;

import kotlin.text.StringsKt;

/** Mask bits, as in Kotlin's $default methods: bit n set means value parameter n takes its default. */
public final class pierceeditiontablet {
    private pierceeditiontablet() {
    }

    /** contains$default(receiver, other, ignoreCase, mask). */
    public static boolean pierceeditiontablet(CharSequence receiver, CharSequence other, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.contains(receiver, other, ignoreCase);
    }

    /** indexOf$default(receiver, string, startIndex, ignoreCase, mask). */
    public static int suspendreliablededuce(CharSequence receiver, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(receiver, string, startIndex, ignoreCase);
    }

    /** lastIndexOf$default(receiver, char, startIndex, ignoreCase, mask). */
    public static int grandsondemains(CharSequence receiver, char c, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = StringsKt.getLastIndex(receiver);
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.lastIndexOf(receiver, c, startIndex, ignoreCase);
    }
}
