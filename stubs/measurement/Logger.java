// Stand-in for Play services measurement's logger (not served): error and verbose channels to the platform log.
package measurement;

import android.util.Log;

public final class Logger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public static LoggableValue appIdForLog(String appId) {
        return new LoggableValue(appId);
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithArgs(Object arg, String message, Object detail) {
            log(message + ": " + arg + ", " + detail);
        }

        public void logWithDetails(Object arg, String message, Object first, Object second) {
            log(message + ": " + arg + ", " + first + ", " + second);
        }
    }
}
