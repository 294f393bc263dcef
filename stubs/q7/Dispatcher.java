// Stand-in for a Firebase event-bus dispatcher (minified package q7).
package q7;

public interface Dispatcher {
    void dispatch(Object key, Message message, Options options);
}
