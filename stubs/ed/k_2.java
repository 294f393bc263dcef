// Stand-in for protobuf-javalite's literal ByteString under its minified name; b is the empty one.
package ed;

import com.google.protobuf.ByteString;

public final class k_2 extends j_2 {
    public static final k_2 b = new k_2(ByteString.EMPTY);

    public k_2(ByteString bytes) {
        super(bytes);
    }
}
