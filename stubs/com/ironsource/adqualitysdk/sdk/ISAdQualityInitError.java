// Stand-in for the ironSource Ad Quality SDK's start error.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
    AD_QUALITY_SDK_WAS_SHUTDOWN
}
