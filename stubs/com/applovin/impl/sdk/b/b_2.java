// Stand-in for an AppLovin SDK internal (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.sdk.b;

public class b_2 {
    public static void d(b_2 owner, com.applovin.impl.sdk.ad.e_2 ad, Runnable action) {}
}
