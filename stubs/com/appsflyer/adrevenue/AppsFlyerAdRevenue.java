// Stand-in for AppsFlyer's ad-revenue module (not served): initialized once by the application, it
// hands each ad impression's revenue (from AnalyticsPrefs.logPaidEvent) to the AppsFlyer SDK as an event.
package com.appsflyer.adrevenue;

import android.app.Application;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import java.util.HashMap;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    private static AppsFlyerAdRevenue instance;
    private final Application application;

    private AppsFlyerAdRevenue(Application application) {
        this.application = application;
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    /** Logs one impression's revenue; nothing is logged before initialize. */
    public static void logAdRevenue(String monetizationNetwork, String mediationNetwork, String currency,
                                    double revenue, Map<String, String> additionalParameters) {
        AppsFlyerAdRevenue adRevenue = instance;
        if (adRevenue == null) return;
        Map<String, Object> values = new HashMap<>(additionalParameters);
        values.put("monetization_network", monetizationNetwork);
        values.put("mediation_network", mediationNetwork);
        values.put(AFInAppEventParameterName.CURRENCY, currency);
        values.put(AFInAppEventParameterName.REVENUE, revenue);
        AppsFlyerLib.getInstance().logEvent(adRevenue.application, "af_ad_revenue", values);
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
