// Stand-in for AppLovin MAX MaxNativeAd: not served; the placeholder's title is the word "Ad".
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    private final String title;

    public MaxNativeAd(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }
}
