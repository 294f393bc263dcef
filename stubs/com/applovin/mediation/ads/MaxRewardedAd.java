// Stand-in for AppLovin MAX MaxRewardedAd: not served (see MaxFullscreenStandIn); a show grants
// the reward.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdFormat;

public class MaxRewardedAd extends MaxFullscreenStandIn {
    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(MaxAdFormat.REWARDED, adUnitId, activity.getApplicationContext());
    }

    /**
     * Gives a new ad on every call here, unlike MAX, which keeps one ad per ad unit.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId, activity);
    }
}
