// Stand-in for AndroidX core's ViewCompat view map under the name TouchExplorationListener reads.
package lifecycle;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap<View, Object> views = new WeakHashMap<>();
}
