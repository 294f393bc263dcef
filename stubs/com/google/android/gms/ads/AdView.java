// Stand-in for Google Mobile Ads (AdMob) AdView: not served; a load shows a placeholder banner, a
// view with the word "Ad", as high as its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener listener) { adListener = listener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (destroyed) return;
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.LTGRAY);
            // Without a size the banner wraps its label here, whereas the SDK's AdView requires a
            // size and ad unit ID before loadAd.
            int height = adSize != null ? adSize.getHeightInPixels(getContext()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            responseInfo = new ResponseInfo();
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(StandIn.noRevenue());
        });
    }

    /**
     * Empty here; the SDK pauses the banner's refresh and any processing.
     */
    public void pause() {}

    public void resume() {}

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
