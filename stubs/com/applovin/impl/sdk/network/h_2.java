// Stand-in for AppLovin's internal postback request (the SDK is not served).
package com.applovin.impl.sdk.network;

public class h_2 {
}
