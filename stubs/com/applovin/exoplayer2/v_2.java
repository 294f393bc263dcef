// Stand-in for AppLovin ExoPlayer's Format (the SDK is not served).
package com.applovin.exoplayer2;

public class v_2 { }
