// Stand-in for the ironSource Ad Quality SDK's settings.
package com.ironsource.adqualitysdk.sdk;

public class ISAdQualityConfig {
    final ISAdQualityInitListener listener;
    final boolean testMode;

    private ISAdQualityConfig(ISAdQualityInitListener listener, boolean testMode) {
        this.listener = listener;
        this.testMode = testMode;
    }

    public static class Builder {
        private ISAdQualityInitListener listener;
        private boolean testMode;

        public Builder setAdQualityInitListener(ISAdQualityInitListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public ISAdQualityConfig build() {
            return new ISAdQualityConfig(listener, testMode);
        }
    }
}
