// Stand-in for ironSource's ad info: the stand-in's one ad instance.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    public String getInstanceId() {
        return "0";
    }
}
