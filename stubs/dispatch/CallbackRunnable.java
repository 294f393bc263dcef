// Stand-in for a library's runnable that delivers a result to a callback on its executor (not served): kind 8 a success, kind 9 an error, to the callback in the holder's first slot.
package dispatch;

import app.work2.MultiHolder;

import callback.Result;
import callback.ResultCallback;

public final class CallbackRunnable implements Runnable {
    private final Object holder;
    private final Object value;
    private final int kind;

    public CallbackRunnable(Object holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ResultCallback callback = (ResultCallback) ((MultiHolder) holder).primary;
        if (kind == 8) {
            callback.onSuccess((Result) value);
        } else {
            callback.onError((Throwable) value);
        }
    }
}
