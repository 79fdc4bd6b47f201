package switchlogin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import social.SuspendLoginHelper;

/**
 * Supplies the lazy Apple manager (social.SuspendLoginHelper, the login screen's Apple helper); the
 * shared INSTANCE builds a new one per call.
 */
public final class AppleLoginManagerFactory extends Lambda<SuspendLoginHelper> implements Function0<SuspendLoginHelper> {
    public static final AppleLoginManagerFactory INSTANCE = new AppleLoginManagerFactory();

    public AppleLoginManagerFactory() {
        super(0);
    }

    @Override
    public SuspendLoginHelper invoke() {
        return new SuspendLoginHelper();
    }
}
