// Stand-in for AppLovin MAX's MaxAd implementation (minified com.applovin.impl.mediation.b.a): not
// served. The stand-in ads come from the "AppLovin" network, earn nothing (revenue 0) and carry a
// placeholder view with the word "Ad".
package com.applovin.impl.mediation.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.nativeAds.MaxNativeAd;

public class a_2 implements MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;
    private final View adView;
    private String placement;

    public a_2(MaxAdFormat format, String adUnitId, Context context) {
        this.format = format;
        this.adUnitId = adUnitId;
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        this.adView = label;
    }

    public View getAdView() { return adView; }

    public void setPlacement(String placement) { this.placement = placement; }

    @Override public MaxAdFormat getFormat() { return format; }

    @Override public String getAdUnitId() { return adUnitId; }

    @Override public String getNetworkName() { return "AppLovin"; }

    @Override public String getPlacement() { return placement; }

    @Override public double getRevenue() { return 0.0; }

    /**
     * Always "undisclosed" here, whereas the SDK reports how precise each ad's revenue figure is,
     * such as exact, estimated or publisher-defined.
     */
    @Override public String getRevenuePrecision() { return "undisclosed"; }

    @Override public MaxNativeAd getNativeAd() {
        return format == MaxAdFormat.NATIVE ? new MaxNativeAd("Ad") : null;
    }
}
