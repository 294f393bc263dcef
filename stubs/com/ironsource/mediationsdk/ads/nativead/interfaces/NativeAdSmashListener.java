// Stand-in for IronSource's NativeAdSmashListener (the SDK is not served).
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
