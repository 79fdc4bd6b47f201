// Bridge: the obfuscated name of Kotlin's Charsets; delegates to kotlin.text.Charsets.
package capturepainfulprominent.literaturepaveupright;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class lothobgoblins_2 {
    /** Charsets.UTF_8. */
    public static final Charset pierceeditiontablet = Charsets.UTF_8;

    private lothobgoblins_2() {
    }
}
