// Stand-in for Firebase datatransport's TransportContext (minified package).
package e6;

public class TransportContext {
    public String backendName;
}
