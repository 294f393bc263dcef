// Stand-in for AppLovin MAX MaxNativeAdView: not served; a plain container for a native ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }

    /** A click on the placeholder native ad: it leads nowhere. */
    public static void handleAdClick(MaxNativeAd ad, View view) {
    }
}
