// Bridge: the obfuscated name of Kotlin's Lazy; extends kotlin.Lazy.
package capturepainfulprominent;

import kotlin.Lazy;

public interface lothobgoblins_2<T> extends Lazy<T> {
}
