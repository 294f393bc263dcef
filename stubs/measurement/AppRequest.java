// Stand-in for Play services measurement's AppMetadata (not served): the app a request is for.
package measurement;

public final class AppRequest {
    public final String appId;

    public AppRequest(String appId) {
        this.appId = appId;
    }
}
