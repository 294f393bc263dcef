// Stand-in for protobuf-javalite's WireFormat.FieldType.MESSAGE constant body under its minified name.
package ed;

import com.google.protobuf.WireFormat;

public final class a2_2 extends c2_2 {
    a2_2() {
        super(WireFormat.FieldType.MESSAGE);
    }
}
