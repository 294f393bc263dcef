// Stand-in for AppLovin's internal listener-call helper (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.sdk.utils;

public class l_2 {
    public static void L(com.applovin.adview.AppLovinAdViewEventListener listener, com.applovin.sdk.AppLovinAd ad, com.applovin.adview.AppLovinAdView view, com.applovin.adview.AppLovinAdViewDisplayErrorCode code) {}
    public static void K(com.applovin.mediation.MaxAdReviewListener listener, String creativeId, com.applovin.mediation.MaxAd ad) {}
}
