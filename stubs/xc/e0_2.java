// Stands for Firebase sessions' SessionEvents (minified): b = the JSON encoder of a SessionEvent (Gson).
package xc;

import com.google.gson.Gson;

public final class e0_2 {
    public static final Encoder b = new Encoder();

    public static final class Encoder {
        public String e(Object event) {
            return new Gson().toJson(event);
        }
    }
}
