// Stands for Crashlytics' native component deferred proxy (minified): b holds the component once available.
package qb;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
