// Stands for Crashlytics' executors holder (minified): a = the common executor.
package tb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
}
