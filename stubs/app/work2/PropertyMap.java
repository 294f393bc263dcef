// Stand-in for Play services measurement's internal property map (not served): named values, copied before a write.
package app.work2;

import com.google.android.gms.internal.measurement.n_2;

import java.util.HashMap;
import java.util.Map;

public final class PropertyMap {
    private final Map<String, n_2> values = new HashMap<>();

    public PropertyMap copy() {
        PropertyMap copy = new PropertyMap();
        copy.values.putAll(values);
        return copy;
    }

    public void set(String name, n_2 value) {
        values.put(name, value);
    }
}
