// Stand-in for a library's holder of the executor that callbacks are delivered on (not served).
package callback;

import java.util.concurrent.Executor;

public class CallbackExecutor {
    public final Executor executor;

    public CallbackExecutor(Executor executor) {
        this.executor = executor;
    }
}
