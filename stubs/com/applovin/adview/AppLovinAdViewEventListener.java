// Stand-in for AppLovin's AppLovinAdViewEventListener (the SDK is not served).
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
