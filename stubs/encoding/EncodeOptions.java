// Stand-in for Glide's encoder Options under the name used (Glide's is final): named option values.
package encoding;

import java.util.HashMap;
import java.util.Map;

public final class EncodeOptions {
    public final Map<String, Object> values = new HashMap<>();
}
