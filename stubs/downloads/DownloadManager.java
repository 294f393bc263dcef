// Stand-in for ExoPlayer's AsynchronousMediaCodecCallback (not served; not the app's DownloadManager): its lock, pending-flush count, shutdown flag and error.
package downloads;

public class DownloadManager {
    public final Object lock = new Object();
    public boolean isCancelled;
    public long counter;
    public IllegalStateException error;
    public boolean prepared;

    public void fail(IllegalStateException e) {
        error = e;
    }

    public void prepare() {
        prepared = true;
    }
}
