// Adapter for protobuf-javalite's GeneratedMessageLite.Builder under its minified name.
package ed;

import com.google.protobuf.GeneratedMessageLite;

@SuppressWarnings({"rawtypes", "unchecked"})
public class y_2 extends GeneratedMessageLite.Builder {
    public y_2(a0_2 defaultInstance) {
        super(defaultInstance);
    }
}
