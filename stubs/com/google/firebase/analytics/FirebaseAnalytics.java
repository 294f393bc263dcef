// Stand-in for Firebase Analytics (not served): accepts events and user properties and writes
// them to the log, as there is no analytics server to send them to.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.v("FA", "Logging event: " + name + (params == null ? "" : " " + params));
    }

    public void setUserProperty(String name, String value) {
        Log.v("FA", "Setting user property: " + name + " = " + value);
    }
}
