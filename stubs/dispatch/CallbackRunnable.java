// Stand-in for a library runnable (not served) that hands a result (kind 8) or an error (kind 9) on to the holder's callback.
package dispatch;

import app.work2.MultiHolder;

public final class CallbackRunnable implements Runnable {
    private final MultiHolder holder;
    private final Object value;
    private final int kind;

    public CallbackRunnable(MultiHolder holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (holder.primary instanceof callback.ResultCallback) {
            callback.ResultCallback target = (callback.ResultCallback) holder.primary;
            if (kind == 8) {
                target.onSuccess((callback.Result) value);
            } else {
                target.onError((Throwable) value);
            }
        }
    }
}
