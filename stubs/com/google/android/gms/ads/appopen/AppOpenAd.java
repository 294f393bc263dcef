// Stand-in for Google Mobile Ads (AdMob) AppOpenAd: not served; a load always delivers a placeholder ad,
// and show plays it as shown, then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.AdLoadCallback;

public class AppOpenAd extends FullScreenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback callback) {
        StandIn.post(() -> callback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public void show(Activity activity) {
        play(null);
    }
}
