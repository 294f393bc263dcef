// Stand-in for ExoPlayer's renderer event dispatcher (not served): the listener it holds.
package util;

public class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
