// Adapter for protobuf-javalite's Internal.ProtobufList under its minified name.
package ed;

import com.google.protobuf.Internal;

public interface e0_2 extends Internal.ProtobufList {
}
