// Stand-in for AppLovin's AppLovinAdView (the SDK is not served).
package com.applovin.adview;

public class AppLovinAdView {
}
