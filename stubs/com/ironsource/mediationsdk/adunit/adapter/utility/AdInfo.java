// Stand-in for IronSource's AdInfo (the SDK is not served).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
