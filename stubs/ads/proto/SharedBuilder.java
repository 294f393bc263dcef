// Stand-in for Unity Ads' R8-merged protobuf builder: kind picks the message it builds (3 AdFormatMessage,
// 5 TimeoutConfig, 7 VersionedPayload, 8 ContentEnvelope, as their callers pass); the second argument is R8's and unused.
package ads.proto;

public final class SharedBuilder extends ed.y_2 {
    public final int kind;

    public SharedBuilder(int kind) {
        super(defaultInstanceFor(kind));
        this.kind = kind;
    }

    public SharedBuilder(int kind, Object unused) {
        this(kind);
    }

    private static ed.a0_2 defaultInstanceFor(int kind) {
        switch (kind) {
            case 3:
                return AdFormatMessage.defaultInstance;
            case 5:
                return TimeoutConfig.defaultInstance;
            case 7:
                return VersionedPayload.defaultInstance;
            case 8:
                return ContentEnvelope.defaultInstance;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
