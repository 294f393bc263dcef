// Stand-in for Play services measurement's service host (not served).
package measurement;

public interface MeasurementHost {
}
