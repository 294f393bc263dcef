// Stand-in for Google Mobile Ads (AdMob) MobileAds: not served; initialization completes on the
// main thread without contacting any server.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration =
            new RequestConfiguration.Builder().build();

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandIn.post(() -> {
            // The status is empty here; AdMob's lists each adapter's state.
            if (listener != null) listener.onInitializationComplete(new InitializationStatus());
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
