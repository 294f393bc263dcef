// Stand-in for AppsFlyer's ad-revenue module (not served): initialized once by the application;
// the app reports ad revenue through its own analytics (AnalyticsPrefs.logPaidEvent).
package com.appsflyer.adrevenue;

import android.app.Application;

public final class AppsFlyerAdRevenue {
    private static AppsFlyerAdRevenue instance;
    private final Application application;

    private AppsFlyerAdRevenue(Application application) {
        this.application = application;
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    public static final class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(application);
        }
    }
}
