// Stand-in for an IronSource native-ad internal (the SDK is not served): called members only, doing nothing.
package com.ironsource;

public class ma_2 {
    public void G(com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder) {}
}
