// Stand-in for Play services measurement's service component (not served): its host and worker-thread check.
package measurement;

public class ServiceState {
    public Object host;
    public boolean initialized;
    public Thread worker;

    public void checkOnWorkerThread() {
        if (worker != null && Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
