// Bridge: a repackaged name of Kotlin's Unit (final, so not extended); callers use it only as a type argument.
package lang;

public final class NoResult {
    private NoResult() {
    }
}
