// Stand-in for a Firebase datatransport backend (minified package): decorate hands the event back.
package c6;

public class TransportBackendImpl {
    public e6.EventInternal decorate(e6.EventInternal event) { return event; }
}
