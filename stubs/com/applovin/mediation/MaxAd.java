// Stand-in for AppLovin MAX MaxAd: not served.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    double getRevenue();

    String getRevenuePrecision();

    MaxNativeAd getNativeAd();
}
