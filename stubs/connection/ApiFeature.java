// Stand-in for Play services' Feature (not served): a named API feature.
package connection;

public final class ApiFeature {
    public final String name;

    public ApiFeature(String name) {
        this.name = name;
    }
}
