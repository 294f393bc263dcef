// Stand-in for protobuf-javalite's DefaultInstanceBasedParser under its minified name: created without the
// default instance, which a0_2 binds before handing the parser out.
package ed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class z_2 extends AbstractParser {
    private volatile Parser parser;

    void bind(Parser defaultInstanceParser) {
        if (parser == null) {
            parser = defaultInstanceParser;
        }
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parsePartialFrom(input, extensionRegistry);
    }
}
