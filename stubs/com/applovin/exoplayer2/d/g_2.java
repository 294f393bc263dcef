// Stand-in for an AppLovin ExoPlayer DRM internal (the SDK is not served).
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public static void a(a_2 owner, g_2 session, Exception error) { }
    }
}
