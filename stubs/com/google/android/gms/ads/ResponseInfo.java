// Stand-in for Google Mobile Ads (AdMob) ResponseInfo: not served; the stand-in ads come from
// the AdMob network adapter.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class ResponseInfo {
    private final AdapterResponseInfo loaded =
            new AdapterResponseInfo("AdMob Network", AdMobAdapter.class.getName());

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loaded; }
}
