// Stand-in for AppLovin ExoPlayer's video size (the SDK is not served).
package com.applovin.exoplayer2.m;

public class o_2 { }
