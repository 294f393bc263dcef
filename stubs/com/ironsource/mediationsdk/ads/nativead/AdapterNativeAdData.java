// Stand-in for IronSource's AdapterNativeAdData (the SDK is not served).
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
