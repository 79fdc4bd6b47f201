package config;

/**
 * The one store of the two agreement pages (user agreement and privacy policy) that
 * /v1/system/getAgreement returns: login.AgreementCallback fills it; the login screen, the
 * agreement screen and agreement.AgreementSpan read it. Empty until fetched.
 */
public final class AgreementConfig {
    public static String serviceUrl = "";
    public static String policyUrl = "";

    private AgreementConfig() {
    }
}
