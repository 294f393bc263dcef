// Stands for Crashlytics' report with its session id (b) and its file (c) (minified).
package tb;

import java.io.File;

public class a_2 {
    public final String b;
    public final File c;

    public a_2(String sessionId, File file) {
        this.b = sessionId;
        this.c = file;
    }
}
