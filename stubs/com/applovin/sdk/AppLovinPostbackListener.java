// Stand-in for AppLovin's AppLovinPostbackListener (the SDK is not served).
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
