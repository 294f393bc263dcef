// Stand-in for an AppLovin privacy-flow internal (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.privacy.a;

public class c_2 {
    public static class b_2 {
    }
    public static void f(c_2 owner, android.app.Activity activity, b_2 listener) {}
}
