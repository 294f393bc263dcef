// Stand-in for AppLovin's AppLovinAd (the SDK is not served).
package com.applovin.sdk;

public interface AppLovinAd {
}
