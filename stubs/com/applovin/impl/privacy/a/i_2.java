// Stand-in for an AppLovin privacy-flow internal (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.privacy.a;

public class i_2 {
    public static void c(i_2 owner, e_2 step, android.app.Activity activity) {}
}
