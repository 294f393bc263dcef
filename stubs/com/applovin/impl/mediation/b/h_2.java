// Stand-in for AppLovin's internal mediation adapter wrapper (the SDK is not served).
package com.applovin.impl.mediation.b;

public class h_2 {
}
