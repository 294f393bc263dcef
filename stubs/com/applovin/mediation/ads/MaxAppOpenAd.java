// Stand-in for AppLovin MAX MaxAppOpenAd: not served (see MaxFullscreenStandIn).
package com.applovin.mediation.ads;

import android.content.Context;
import com.applovin.mediation.MaxAdFormat;

public class MaxAppOpenAd extends MaxFullscreenStandIn {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(MaxAdFormat.APP_OPEN, adUnitId, context);
    }
}
