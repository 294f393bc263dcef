// Stand-in for AppLovin MAX MaxAdView: not served; a load shows a placeholder banner, a view with
// the word "Ad", 50 dp high.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.applovin.impl.mediation.b.a_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            a_2 ad = new a_2(MaxAdFormat.BANNER, adUnitId, getContext());
            removeAllViews();
            int height = Math.round(50 * getResources().getDisplayMetrics().density);
            addView(ad.getAdView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            if (listener != null) {
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /**
     * Both refresh calls are empty here, while the SDK's banner reloads itself on a timer with
     * auto-refresh on, so only explicit loadAd calls bring ads.
     */
    public void startAutoRefresh() {}

    public void stopAutoRefresh() {}

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
