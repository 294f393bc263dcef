// Stand-in for a protobuf-javalite map field's default entry under its minified name: a MapEntryLite with a string key.
package ed;

import com.google.protobuf.MapEntryLite;

@SuppressWarnings("rawtypes")
public final class q0_2 {
    public final MapEntryLite defaultEntry;

    public q0_2(y1_2 keyType, c2_2 valueType, Object defaultValue) {
        this.defaultEntry = MapEntryLite.newDefaultInstance(keyType.type, "", valueType.type, defaultValue);
    }
}
