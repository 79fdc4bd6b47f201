// Bridge: a repackaged name of Kotlin's Pair (final, so not extended): holds the two values it is built with.
package lang;

public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
