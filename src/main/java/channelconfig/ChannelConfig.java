package channelconfig;

/**
 * Which sign-in providers this build's channel ships. The Google Play build ships both; a test
 * may switch one off.
 */
public final class ChannelConfig {
    public boolean googleEnabled = true;
    public boolean facebookEnabled = true;

    public static final class Holder {
        public static final ChannelConfig INSTANCE = new ChannelConfig();
    }
}
