// Stand-in for AppLovin's internal SDK core (AppLovin is not served): only the type that the merged
// click listener's AppLovin branch names.
package com.applovin.impl.sdk;

public class CoreSdk {
}
