// Stand-in for Unity Ads' UnityAds (the SDK is not served): the error kinds the code names.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }
}
