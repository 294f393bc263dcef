// Stand-in for Google Mobile Ads (AdMob) RewardedInterstitialAd: not served; a load always delivers a placeholder ad,
// and show plays it as shown, then dismissed.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedInterstitialAd extends FullScreenAd {

    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        StandIn.post(() -> callback.onAdLoaded(new RewardedInterstitialAd(adUnitId)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        play(listener);
    }
}
