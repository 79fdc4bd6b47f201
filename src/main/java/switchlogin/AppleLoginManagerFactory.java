package switchlogin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import social.AppleLoginHelper;

/**
 * Supplies the lazy Apple manager (social.AppleLoginHelper, the login screen's Apple helper); the
 * shared INSTANCE builds a new one per call.
 */
public final class AppleLoginManagerFactory extends Lambda<AppleLoginHelper> implements Function0<AppleLoginHelper> {
    public static final AppleLoginManagerFactory INSTANCE = new AppleLoginManagerFactory();

    public AppleLoginManagerFactory() {
        super(0);
    }

    @Override
    public AppleLoginHelper invoke() {
        return new AppleLoginHelper();
    }
}
