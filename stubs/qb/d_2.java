// Stands for Crashlytics' Logger (minified): a = the logger, c = debug, f = warning.
package qb;

import android.util.Log;

public final class d_2 {
    public static final d_2 a = new d_2();

    /**
     * Logs every time here; Crashlytics' Logger logs debug only when the level allows.
     */
    public void c(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void f(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
