// Stand-in for Play services' internal connection-failure listener (not served).
package api;

import connection.ConnectionStatus;

public interface ConnectionFailedListener {
    void dispatchConnectionFailed(ConnectionStatus connectionResult);
}
