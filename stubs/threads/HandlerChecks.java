// Stand-in for Play services' Preconditions.checkHandlerThread (not served): throws off the handler's thread.
package threads;

import android.os.Handler;
import android.os.Looper;

public final class HandlerChecks {
    public static void checkHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
