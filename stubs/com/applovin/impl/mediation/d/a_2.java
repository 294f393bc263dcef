// Stand-in for an AppLovin mediation internal (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.mediation.d;

public class a_2 {
    public static void c(a_2 owner, com.applovin.impl.mediation.b.f_2 ad) { }
}
