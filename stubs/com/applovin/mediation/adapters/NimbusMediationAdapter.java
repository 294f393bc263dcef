// Stand-in for Nimbus's AppLovin mediation adapter (the SDK is not served): its ad-view listener keeps the ad it was told of.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class NimbusMediationAdapter {
    public static class NimbusAdapterAdViewListener {
        public AppLovinAd loadedAd;

        public static void a(NimbusAdapterAdViewListener listener, AppLovinAd ad) {
            listener.loadedAd = ad;
        }
    }
}
