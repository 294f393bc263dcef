// Stand-in for Unity Ads' DiagnosticEvent protobuf message, the element type of BatchMessage.batch_ (no fields are read).
package ads.proto;

public final class BatchEntry extends ed.a0_2 {
    public static final BatchEntry defaultInstance = new BatchEntry();
    public static volatile ed.z_2 PARSER;

    static {
        ed.a0_2.x(BatchEntry.class, defaultInstance);
    }

    @Override
    public final Object l(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ed.d1_2(defaultInstance, "\u0000\u0000", new Object[0]);
            case 3:
                return new BatchEntry();
            case 4:
                return new ed.y_2(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                synchronized (BatchEntry.class) {
                    if (PARSER == null) {
                        PARSER = new ed.z_2();
                    }
                    return PARSER;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
