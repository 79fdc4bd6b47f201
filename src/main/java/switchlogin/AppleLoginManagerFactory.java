package switchlogin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import thirdparty.AppleLoginManager;

/**
 * Supplies the lazy Apple manager; the shared INSTANCE builds a new AppleLoginManager per call.
 */
public final class AppleLoginManagerFactory extends Lambda implements Function0<AppleLoginManager> {
    public static final AppleLoginManagerFactory INSTANCE = new AppleLoginManagerFactory();

    public AppleLoginManagerFactory() {
        super(0);
    }

    @Override
    public AppleLoginManager invoke() {
        return new AppleLoginManager();
    }
}
