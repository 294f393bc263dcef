// Stand-in for a Google Mobile Ads internal (not served): the AdView-based loader that NativeAdListener's
// kind 1 reports to. Nothing in the app creates one.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class ih0 {
    /** The error as the loader reports it. */
    public static Object G1(LoadAdError error) {
        return error;
    }

    /** A load for the request failed. */
    public void H1(Object error, String requestId) {}

    /** The view was loaded for the ad unit and request. */
    public void C1(AdView adView, String adUnitId, String requestId) {}
}
