// Stand-in for AppLovin's internal mediated ad (the SDK is not served).
package com.applovin.impl.mediation.b;

public class f_2 { }
