// Stand-in for the Google Mobile Ads SDK's start status: no mediation adapters.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "no adapters";
    }
}
