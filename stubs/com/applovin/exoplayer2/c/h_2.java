// Stand-in for AppLovin ExoPlayer's decoder reuse evaluation (the SDK is not served).
package com.applovin.exoplayer2.c;

public class h_2 { }
