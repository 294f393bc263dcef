// Stand-in for Play services' ConnectionResult (not served): a connection's status code.
package connection;

public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + code + "}";
    }
}
