// Stand-in for an AppLovin full-screen ad presenter internal (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.adview.activity.b;

public class a_2 {
    public static void a(a_2 owner, String message) { }
}
