// Stand-in for an AppLovin SDK internal (the SDK is not served): called members only, doing nothing.
package com.applovin.impl.sdk;

public class q_2 {
    public static class a_2 {
    }
    public static void a(q_2 owner, a_2 callback, Object value, java.util.Map<Object, Object> extras) {}
}
