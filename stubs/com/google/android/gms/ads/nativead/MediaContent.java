// Stand-in for Google Mobile Ads (AdMob) MediaContent: not served.
package com.google.android.gms.ads.nativead;

public interface MediaContent {
}
