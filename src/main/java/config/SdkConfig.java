package config;

/**
 * SDK-wide display settings.
 */
public final class SdkConfig {

    /**
     * When set, SDK screens (BaseActivity) use sticky immersive mode.
     */
    public boolean immersive;

    public static final class Holder {
        public static final SdkConfig INSTANCE = new SdkConfig();
    }
}
