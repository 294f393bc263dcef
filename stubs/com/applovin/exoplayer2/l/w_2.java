// Stand-in for an AppLovin ExoPlayer list-notifier internal (the SDK is not served): called members only, doing nothing.
package com.applovin.exoplayer2.l;

public class w_2 {
    public static class b_2 { }

    public static void a(w_2 owner, b_2 event) { }
}
