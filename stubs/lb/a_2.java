// Stand-in for Firebase Analytics' minified instance holder, reached as lb.a_2.a().a: h logs an
// event and i sets a user property, both through FirebaseAnalytics. The app also reaches it as
// firebaselog.EventLogger (getInstance().delegate), app.tracking.AnalyticsClient (.tracker),
// firebase.FirebaseTracker (.analytics), app.tracking.AnalyticsProvider (get()),
// eventlog.EventLogProvider (get().client.sendEvent) and
// Analytics.getInstance() (.client, .tracker).
package lb;

import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final Delegate a = new Delegate();
    public final Delegate delegate = a;
    public final Delegate tracker = a;
    public final Delegate analytics = a;
    public final Delegate client = a;

    public static a_2 a() {
        return INSTANCE;
    }

    public static a_2 getInstance() {
        return INSTANCE;
    }

    public static FirebaseAnalytics get() {
        return FirebaseAnalytics.getInstance();
    }

    public static final class Delegate {
        public void h(String origin, String name, Bundle params, boolean flag) {
            FirebaseAnalytics.getInstance().logEvent(name, params);
        }

        public void logEvent(String origin, String name, Bundle params, boolean flag) {
            h(origin, name, params, flag);
        }

        public void sendEvent(String origin, String name, Bundle params, boolean flag) {
            h(origin, name, params, flag);
        }

        public void i(String origin, String name, Object value, boolean flag) {
            FirebaseAnalytics.getInstance().setUserProperty(name, value == null ? null : value.toString());
        }
    }
}
