// Stands for AndroidX ViewCompat's static view-property map (served library's internal) under another name.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static WeakHashMap viewMap = new WeakHashMap();
}
