// Stand-in for AppLovin AppLovinSdkConfiguration: not served.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
