// Stand-in for ExoPlayer's Log.w (not served): a warning with its exception, to Android's log.
package common;

import android.util.Log;

public final class LogHelper {
    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
