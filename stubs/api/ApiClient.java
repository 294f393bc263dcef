// Stand-in for Play services' Api.Client (not served): a connected API client.
package api;

public interface ApiClient {
    void disconnect(String reason);
}
