// Stand-in for AppLovin's internal full-screen ad (the SDK is not served).
package com.applovin.impl.sdk.ad;

public class e_2 { }
