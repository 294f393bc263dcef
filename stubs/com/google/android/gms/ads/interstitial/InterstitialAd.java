// Stand-in for Google Mobile Ads (AdMob) InterstitialAd: not served; a load delivers a placeholder ad (no fill
// while a test asks for failing loads),
// and show plays it as shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;

public class InterstitialAd extends FullScreenAd {

    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandIn.post(() -> {
            // 3 is AdMob's ERROR_CODE_NO_FILL.
            if (StandIn.failsNext()) callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            else callback.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    public void show(Activity activity) {
        play(null);
    }
}
