// Stand-in for Play services measurement's TriggerUri (not served): a stored trigger URI.
package measurement;

public final class TriggerUri {
    public final int source;
    public final long timestampMillis;
    public final String uri;

    public TriggerUri(int source, long timestampMillis, String uri) {
        this.source = source;
        this.timestampMillis = timestampMillis;
        this.uri = uri;
    }
}
