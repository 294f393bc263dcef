// Stand-in for an SDK's JSON request handler (not served): handles one named request with its JSON.
package util;

import org.json.JSONObject;

public interface JsonRequestHandler {
    Object handle(String name, JSONObject json);
}
