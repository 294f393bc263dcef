// Stand-in for protobuf-javalite's WireFormat.FieldType.STRING constant body under its minified name.
package ed;

import com.google.protobuf.WireFormat;

public final class y1_2 extends c2_2 {
    y1_2() {
        super(WireFormat.FieldType.STRING);
    }
}
