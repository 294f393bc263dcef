// Stand-in for an AppLovin mediation internal (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.mediation.d;

public class b_2 {
    public static void c(b_2 owner, com.applovin.impl.mediation.b.h_2 adapter, com.applovin.impl.mediation.b.g_2.a_2 listener) {}
}
