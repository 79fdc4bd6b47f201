// Bridge: an obfuscated unchecked Kotlin runtime exception (likely UninitializedPropertyAccessException, which is final, so this cannot extend it).
package capturepainfulprominent;

public class renlaro_2 extends RuntimeException {
}
