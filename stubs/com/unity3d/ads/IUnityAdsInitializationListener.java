// Stand-in for Unity Ads' IUnityAdsInitializationListener (the SDK is not served).
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
}
