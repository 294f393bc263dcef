// Stand-in for Google Mobile Ads (AdMob) InitializationStatus: not served.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
