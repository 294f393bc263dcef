// Stand-in for Play services measurement's loggable value wrapper (not served).
package measurement;

public final class LoggableValue {
    public final String value;

    public LoggableValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
