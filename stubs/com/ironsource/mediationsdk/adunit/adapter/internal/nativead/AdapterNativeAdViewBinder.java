// Stand-in for IronSource's AdapterNativeAdViewBinder (the SDK is not served).
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}
