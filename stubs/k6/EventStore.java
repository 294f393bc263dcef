// Stand-in for Firebase datatransport's SynchronizationGuard (minified package).
package k6;

public interface EventStore {
    void runCriticalSection(Runnable section);
}
