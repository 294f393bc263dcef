// Stand-in for an AppLovin ad-view internal (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.adview;

public class l_2 {
    public static void c(l_2 owner, b_2 adView, android.app.Activity activity, String message) { }
    public static void b(l_2 owner, android.content.ComponentName name) { }
    public static void d(l_2 owner, java.util.List<?> views, support.AdViewCallback callback) { }
    public static void a(l_2 owner, com.applovin.impl.sdk.ad.e_2 ad, support.AdViewCallback callback) { }
}
