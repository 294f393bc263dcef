// Stand-in for AppLovin MAX MaxInterstitialAd: not served (see MaxFullscreenStandIn).
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdFormat;

public class MaxInterstitialAd extends MaxFullscreenStandIn {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(MaxAdFormat.INTERSTITIAL, adUnitId, activity.getApplicationContext());
    }
}
