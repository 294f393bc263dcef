// Stand-in for the GetApps install-referrer library's listener (not served), which AppsFlyer's
// referrer reader implements: only the type, so the JVM can load that reader. The library's
// client is absent, as on a device without it, and AppsFlyer skips that referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
