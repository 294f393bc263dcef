// Stand-in for AppLovin's mediation adapter ad-view listener (the SDK is not served): keeps the ad it was told of.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public AppLovinAd loadedAd;

    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
        listener.loadedAd = ad;
    }
}
