// Adapter for protobuf-javalite's GeneratedMessageLite under its minified name: l(i) answers the runtime's
// MethodToInvoke (ordinal + 1), x registers the default instance.
package ed;

import com.google.protobuf.GeneratedMessageLite;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class a0_2 extends GeneratedMessageLite {

    public abstract Object l(int i);

    public static void x(Class cls, a0_2 defaultInstance) {
        GeneratedMessageLite.registerDefaultInstance(cls, defaultInstance);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result = l(method.ordinal() + 1);
        if (result instanceof d1_2) {
            d1_2 info = (d1_2) result;
            return newMessageInfo(info.defaultInstance, info.info, info.objects);
        }
        if (result instanceof z_2) {
            ((z_2) result).bind(new DefaultInstanceBasedParser((GeneratedMessageLite) getDefaultInstanceForType()));
        }
        return result;
    }
}
