// Stand-in for AppLovin's internal mediation listener holder (the SDK is not served).
package com.applovin.impl.mediation.b;

public class g_2 {
    public static class a_2 {
    }
}
