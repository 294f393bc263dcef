// Stand-in for Firebase's custom thread factory settings (not served): the priority and optional StrictMode policy a task runs with.
package executors;

import android.os.StrictMode;

public class ThreadConfig {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
