// Stands for ExoPlayer's ListenerSet.Event (minified): the call made on each listener.
package o8;

public interface l_2 {
    void invoke(Object listener);
}
