// Stand-in for protobuf-javalite's ByteString under its minified name (ByteString cannot be subclassed): holds one.
package ed;

import com.google.protobuf.ByteString;

public class j_2 {
    public final ByteString bytes;

    public j_2(ByteString bytes) {
        this.bytes = bytes;
    }
}
