// Stand-in for the AIHelp SDK: which support entrance to open.
package net.aihelp.config;

public final class ApiConfig {
    public final String entranceId, welcomeMessage;

    private ApiConfig(Builder b) {
        entranceId = b.entranceId;
        welcomeMessage = b.welcomeMessage;
    }

    public static final class Builder {
        private String entranceId, welcomeMessage;

        public Builder setEntranceId(String value) {
            entranceId = value;
            return this;
        }

        public Builder setWelcomeMessage(String value) {
            welcomeMessage = value;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
