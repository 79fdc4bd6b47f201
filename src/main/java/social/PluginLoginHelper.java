package social;

/** A sign-in helper that the login screen builds but does not use yet. */
public final class PluginLoginHelper {
    public SocialLoginCallback callback;
}
