// Stand-in for an AppLovin ExoPlayer video-listener internal (the SDK is not served): called members only, doing nothing.
package com.applovin.exoplayer2.m;

public class n_2 {
    public static class a_2 {
        public static void j(a_2 owner, o_2 size) { }
        public static void d(a_2 owner, Exception error) { }
        public static void b(a_2 owner, String name) { }
        public static void i(a_2 owner, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) { }
    }
}
