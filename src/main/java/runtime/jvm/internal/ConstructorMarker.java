// Bridge: a repackaged name of Kotlin's DefaultConstructorMarker (final, so not extended); a type that callers pass as null.
package runtime.jvm.internal;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
