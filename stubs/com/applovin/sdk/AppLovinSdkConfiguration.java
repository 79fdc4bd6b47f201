// Stand-in for the AppLovin SDK's configuration after start.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
