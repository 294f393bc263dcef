// Stand-in for Play services measurement's feature flags (not served).
package measurement;

public final class Flags {
    public static final String TRIGGER_URIS = "measurement.trigger_uris";
}
