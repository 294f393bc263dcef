// Stand-in for an AppLovin privacy-flow step (the SDK is not served).
package com.applovin.impl.privacy.a;

public class e_2 {
}
