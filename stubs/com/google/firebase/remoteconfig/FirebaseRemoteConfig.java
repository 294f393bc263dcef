// Stand-in for Firebase Remote Config (not served): keeps the defaults the app sets; with no config
// server, fetch completes with nothing new and activate keeps the values already active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Values a config server sent on an earlier run, already active: none unless a test's own call sets them. */
    public synchronized void setActiveValues(Map<String, String> values) {
        active.clear();
        active.putAll(values);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** No server answers here: the fetch completes and brings no values. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; true only when there were any. */
    public synchronized Task<Boolean> activate() {
        boolean changed = fetched != null;
        if (changed) {
            active.clear();
            active.putAll(fetched);
            fetched = null;
        }
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        // Unlike Remote Config, "t" and "y" read as false here.
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
