// Stand-in for AppLovin's internal postback service (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.sdk.network;

public class f_2 {
    public static void a(f_2 owner, h_2 request, com.applovin.sdk.AppLovinPostbackListener listener) {}
}
