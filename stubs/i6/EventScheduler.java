// Stand-in for the Firebase datatransport scheduler under its minified package (not served as such): the members NativeLoadTask reads.
package i6;

public class EventScheduler {
    public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("EventScheduler");
    public final java.util.Map<String, Object> backendRegistry = new java.util.HashMap<>();
    public Object guard;
}
