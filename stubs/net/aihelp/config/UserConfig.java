// Stand-in for the AIHelp SDK: the user shown to support.
package net.aihelp.config;

public final class UserConfig {
    public final String userId, userName, userTags, serverId, customData;

    private UserConfig(Builder b) {
        userId = b.userId;
        userName = b.userName;
        userTags = b.userTags;
        serverId = b.serverId;
        customData = b.customData;
    }

    public static final class Builder {
        private String userId, userName, userTags, serverId, customData;

        public Builder setUserId(String value) {
            userId = value;
            return this;
        }

        public Builder setUserName(String value) {
            userName = value;
            return this;
        }

        public Builder setUserTags(String value) {
            userTags = value;
            return this;
        }

        public Builder setServerId(String value) {
            serverId = value;
            return this;
        }

        public Builder setCustomData(String value) {
            customData = value;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
