// Helper of the Google Mobile Ads (AdMob) stand-ins (not served): delivers their callbacks on the
// main thread and plays a full-screen ad as shown, then dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {}

    /** Loads that report no fill: none unless a test's own call sets a count. */
    public static int failingLoads;

    /** Whether this load fails, using up one of failingLoads. */
    public static boolean failsNext() {
        if (failingLoads <= 0) return false;
        failingLoads--;
        return true;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The stand-in ads earn nothing: 0 micros, precision unknown. */
    public static AdValue noRevenue() {
        return new AdValue(0, "USD", 0L);
    }

    /** Shown (with its impression, paid event and reward, if any), then dismissed a turn later. */
    public static void show(FullScreenContentCallback callback, OnPaidEventListener paid, Runnable reward) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (paid != null) paid.onPaidEvent(noRevenue());
        if (reward != null) reward.run();
        post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
