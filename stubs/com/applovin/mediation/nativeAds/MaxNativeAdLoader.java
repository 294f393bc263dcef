// Stand-in for AppLovin MAX MaxNativeAdLoader: not served; a load always delivers one placeholder
// native ad, without an ad view (the ad itself carries one).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.impl.mediation.b.a_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            a_2 ad = new a_2(MaxAdFormat.NATIVE, adUnitId, context);
            if (listener != null) listener.onNativeAdLoaded(null, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /**
     * Empty here, while the SDK frees the given native ad's resources.
     */
    public void destroy(MaxAd ad) {}

    public void destroy() {}
}
