// Stand-in for IronSource's native ad adapter (the SDK is not served): called members only, doing nothing.
package com.ironsource.adapters.ironsource.nativeAd;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, org.json.JSONObject config, com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener listener, String adUnit) {}
}
