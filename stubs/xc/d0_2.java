// Stands for Firebase sessions' SessionEvent (minified).
package xc;

public class d0_2 {
    public final String eventType;

    public d0_2(String eventType) {
        this.eventType = eventType;
    }
}
