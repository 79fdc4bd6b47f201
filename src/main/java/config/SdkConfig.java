package config;

/**
 * SDK-wide display settings.
 */
public final class SdkConfig {

    /**
     * When set, SDK screens (BaseActivity) use sticky immersive mode.
     */
    public boolean immersive;

    /** Login and agreement screens show the logo (else the title); the login screen may be held
     *  to its classic arrangement. */
    public boolean showLogo;
    public boolean forceClassicLayout;

    public static final class Holder {
        public static final SdkConfig INSTANCE = new SdkConfig();
    }
}
