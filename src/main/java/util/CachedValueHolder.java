/*
 * Holds a single mutable string, shared process-wide through a static field, that starts empty.
 */
package util;

public class CachedValueHolder {
    public static String value = "";
}
