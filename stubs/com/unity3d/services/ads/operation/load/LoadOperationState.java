// Stand-in for a Unity Ads load-operation internal (the SDK is not served): called members only, doing nothing.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
    public static void b(LoadOperationState state, com.unity3d.ads.UnityAds.UnityAdsLoadError error, String message) {}
}
