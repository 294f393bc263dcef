// Stands for Remote Config's FirebaseRemoteConfig internals (minified): a = the A/B testing client,
// c = the activated configs, i = the rollouts subscriptions; d = the experiments of a fetch as maps.
package sc;

import com.google.android.gms.tasks.Task;
import com.google.firebase.abt.AbtException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class a_2 {
    public Abt a;
    public final ActivatedConfigs c = new ActivatedConfigs();
    public final Subscriptions i = new Subscriptions();

    public static List<Map<String, String>> d(JSONArray experiments) throws JSONException {
        List<Map<String, String>> result = new ArrayList<>();
        for (int n = 0; n < experiments.length(); n++) {
            JSONObject experiment = experiments.getJSONObject(n);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            result.add(map);
        }
        return result;
    }

    /** The A/B testing client: c replaces the running experiments. */
    public static class Abt {
        /**
         * Empty here; Firebase A/B Testing replaces its stored experiments.
         */
        public void c(List<Map<String, String>> experiments) throws AbtException {
        }
    }

    /** The activated configs: c = the pending read, b = its cache. */
    public static class ActivatedConfigs {
        public Task<Object> c;
        public final Cache b = new Cache();
    }

    /** A configs cache: a clears it. */
    public static class Cache {
        /**
         * Clears nothing here; Remote Config empties its memory and file cache.
         */
        public void a() {
        }
    }

    /** The rollouts subscriptions: a = the configs cache, b = the state factory, c = the executor, d = the subscribers. */
    public static class Subscriptions {
        public Object a = new tc.c_2();
        public Object b = new v7.e_2();
        public Object c = (Executor) Runnable::run;
        public Object d = new HashSet<qb.c_2>();
    }
}
