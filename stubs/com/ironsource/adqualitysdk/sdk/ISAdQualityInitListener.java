// Stand-in for the ironSource Ad Quality SDK's start listener.
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityInitListener {
    void onAdQualitySdkInitSuccess();

    void onAdQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
