// Bridge: the obfuscated name of Kotlin's DefaultConstructorMarker (final, so not extended); a type that callers pass as null.
package capturepainfulprominent.stearinstram.beastclerkloose;

public final class adaptmeanscircular_2 {
    private adaptmeanscircular_2() {
    }
}
