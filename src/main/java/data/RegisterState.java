package data;

/**
 * The register screen's own switch for the email code: when requireVerifyCode is set, the code row
 * shows and registering needs a code even while the server's regMailVerify is off.
 */
public final class RegisterState {
    public boolean requireVerifyCode;

    public static final class Holder {
        public static final RegisterState INSTANCE = new RegisterState();

        private Holder() {
        }
    }
}
