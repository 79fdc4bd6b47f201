// Small helpers shared by several callers: string building, logging, format, regex.
package elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class StringUtils {
    private StringUtils() {
    }

    /** new StringBuilder().append(text). */
    public static StringBuilder builder(String text) {
        return new StringBuilder().append(text);
    }

    /** prefix + value. */
    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /** Logs (verbose) prefix + e.getMessage() under tag, after the parameter checks of an inlined logV(TAG, msg). */
    public static void logException(Exception e, StringBuilder prefix, String tag, String tagName, String msgName, String logTag) {
        String msg = prefix.append(e.getMessage()).toString();
        Intrinsics.checkNotNullParameter(tag, tagName);
        Intrinsics.checkNotNullParameter(msg, msgName);
        Log.v(logTag, msg);
    }

    /** An inlined logV(TAG, msg): parameter checks, then a verbose log. */
    public static void logV(String tag, String tagName, String msg, String msgName, String logTag, String logMsg) {
        Intrinsics.checkNotNullParameter(tag, tagName);
        Intrinsics.checkNotNullParameter(msg, msgName);
        Log.v(logTag, logMsg);
    }

    /** Logs (debug) prefix + value under tag. */
    public static void logD(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** String.format(locale, format, *args) over the first count args, checked non-null as Kotlin does. */
    public static String format(Object[] args, int count, Locale locale, String format, String expression) {
        String result = String.format(locale, format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    /** Whether the whole input matches regex. */
    public static boolean matches(String regex, String input) {
        return Pattern.matches(regex, input);
    }
}
