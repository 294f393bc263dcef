// Stand-in for an AppLovin SDK internal (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.sdk.a;

public class b_2 {
    public static void f(b_2 owner, android.view.View view, java.util.List<?> views) {}
    public static void a(b_2 owner, String message, Runnable action) {}
}
