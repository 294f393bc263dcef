// Stand-in for Play services measurement's service manager (not served): its state, store, scheduler, config and logger.
package measurement;

public class MeasurementManager {
    public ServiceState serviceState = new ServiceState();
    public MeasurementStore storage = new MeasurementStore();
    public final ServiceState scheduler = new ServiceState();
    public final Config config = new Config();
    public final Logger logger = new Logger();
    public boolean ready;

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void checkReady() {
        if (!ready) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public ServiceState getScheduler() {
        return scheduler;
    }

    public Config getConfig() {
        return config;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Feature flags by app; none is on unless set. */
    public static final class Config {
        public final java.util.Set<String> enabled = new java.util.HashSet<>();

        public boolean isEnabled(String appId, String flag) {
            return enabled.contains(flag);
        }
    }
}
