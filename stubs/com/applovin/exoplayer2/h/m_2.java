// Stand-in for AppLovin ExoPlayer's media load data (the SDK is not served).
package com.applovin.exoplayer2.h;

public class m_2 {
}
