// Stand-in for protobuf-javalite's RawMessageInfo (package-private there): the schema parts a0_2 hands to newMessageInfo.
package ed;

import com.google.protobuf.MessageLite;

public final class d1_2 {
    final MessageLite defaultInstance;
    final String info;
    final Object[] objects;

    public d1_2(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
