// Stand-in for AppLovin's internal full-screen ad view (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.adview;

public class s_2 {
    public static void h(s_2 view, android.content.Context context, com.applovin.adview.AppLovinFullscreenAdViewObserver observer, android.view.ViewGroup group) { }
    public static void a(s_2 view, com.applovin.impl.sdk.ad.e_2 ad) { }
    public static void f(s_2 view, com.applovin.sdk.AppLovinAd ad) { }
    public static void d(s_2 view, android.content.Context context) { }
}
