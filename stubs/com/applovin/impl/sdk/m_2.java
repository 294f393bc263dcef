// Stand-in for AppLovin's internal SDK object (the SDK is not served).
package com.applovin.impl.sdk;

public class m_2 {
}
