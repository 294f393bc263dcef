// Stand-in for AppLovin's internal ad-view controller (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.adview;

public class b_2 {
    public static void n(b_2 owner, com.applovin.sdk.AppLovinAd ad) { }
    public static void t(b_2 owner, android.webkit.WebView view) { }
    public static void l(b_2 owner, android.view.MotionEvent event) { }
}
