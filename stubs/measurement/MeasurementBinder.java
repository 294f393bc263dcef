// Stand-in for Play services measurement's service binder (not served): the manager it calls.
package measurement;

public class MeasurementBinder {
    public final MeasurementManager manager;

    public MeasurementBinder(MeasurementManager manager) {
        this.manager = manager;
    }
}
