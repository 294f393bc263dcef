// Stand-in for protobuf-javalite's WireFormat.FieldType under its minified name: each constant holds the real field type
// (STRING and MESSAGE have their own subclasses, as the enum's constant bodies do).
package ed;

import com.google.protobuf.WireFormat;

public class c2_2 {
    public static final y1_2 STRING = new y1_2();
    public static final a2_2 MESSAGE = new a2_2();
    public static final c2_2 UINT32 = new c2_2(WireFormat.FieldType.UINT32);

    public final WireFormat.FieldType type;

    c2_2(WireFormat.FieldType type) {
        this.type = type;
    }
}
