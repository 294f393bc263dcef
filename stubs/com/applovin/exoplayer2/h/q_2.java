// Stand-in for an AppLovin ExoPlayer media-source internal (the SDK is not served).
package com.applovin.exoplayer2.h;

public class q_2 {
    public static class a_2 {
        public static void c(a_2 owner, q_2 source, m_2 load) { }
    }
}
