// Shared part of the Google Mobile Ads (AdMob) full-screen ad stand-ins (not served): the ad unit,
// the response info and the listeners the app sets; show plays the ad as shown, then dismissed.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {

    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** Shown, then dismissed; a rewarded ad grants its reward to [listener] (null: no reward). */
    protected void play(OnUserEarnedRewardListener listener) {
        // The reward is fixed at 1 "reward" here; AdMob takes amount and type from the ad unit's
        // settings.
        StandIn.show(fullScreenContentCallback, onPaidEventListener,
                listener == null ? null : () -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
