// Stand-in for IronSource's LevelPlayNativeAd (the SDK is not served): called members only, doing nothing.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void f(LevelPlayNativeAd ad, AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}

    public static void b(LevelPlayNativeAd ad, com.ironsource.mediationsdk.logger.IronSourceError error) {}
}
