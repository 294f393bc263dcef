// Stand-in for Firebase datatransport's TransportScheduleCallback (minified package).
package b6;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
