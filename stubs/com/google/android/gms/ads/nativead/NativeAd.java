// Stand-in for Google Mobile Ads (AdMob) NativeAd: not served; the placeholder native ad's
// headline is the word "Ad" and it has no icon, body, media or call to action.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    public String getHeadline() { return "Ad"; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public Image getIcon() { return null; }

    public MediaContent getMediaContent() { return null; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /**
     * The listener is never called here, unlike AdMob, which reports each paid impression.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public boolean isDestroyed() { return destroyed; }

    public void destroy() { destroyed = true; }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
