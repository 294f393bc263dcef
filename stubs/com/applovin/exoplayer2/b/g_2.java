// Stand-in for an AppLovin ExoPlayer audio internal (the SDK is not served): called members only, doing nothing.
package com.applovin.exoplayer2.b;

public class g_2 {
    public static class a_2 {
        public static void b(a_2 owner, String name) { }
        public static void h(a_2 owner, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) { }
    }
}
