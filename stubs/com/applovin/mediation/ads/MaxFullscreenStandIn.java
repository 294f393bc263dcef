// Helper of the AppLovin MAX stand-ins (not served): a full-screen ad whose load delivers a
// placeholder (no fill while a test asks for failing loads), and whose show plays it as displayed (reward, revenue), then hidden.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.impl.mediation.b.a_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public abstract class MaxFullscreenStandIn {
    private final MaxAdFormat format;
    private final String adUnitId;
    private final Context context;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private a_2 loaded;

    /** Loads that report no fill: none unless a test's own call sets a count. */
    public static int failingLoads;

    MaxFullscreenStandIn(MaxAdFormat format, String adUnitId, Context context) {
        this.format = format;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public boolean isReady() { return loaded != null; }

    public void loadAd() {
        post(() -> {
            if (failingLoads > 0) {
                failingLoads--;
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override public int getCode() { return 204; }

                    @Override public String getMessage() { return "No fill"; }
                });
                return;
            }
            loaded = new a_2(format, adUnitId, context);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * Nothing is drawn here, unlike the SDK's full-screen activity: displayed, revenue and, for a
     * rewarded listener, reward fire at once in the caller's thread, and hidden follows on a later
     * main-thread turn.
     */
    public void showAd(String placement) {
        a_2 ad = loaded;
        if (ad == null) return;
        loaded = null;
        ad.setPlacement(placement);
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        if (listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
                @Override public String getLabel() { return "reward"; }

                @Override public int getAmount() { return 1; }
            });
        }
        post(() -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        loaded = null;
    }
}
