// Stand-in for Google Mobile Ads (AdMob) OnPaidEventListener: not served.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
