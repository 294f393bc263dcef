// Stand-in for Glide's DiskCacheWriteLocker.WriteLockPool (package-private): keeps up to ten released locks for reuse.
package locking;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Glide's lock pool takes no constructor argument; kind is ignored here.
 */
public final class LockPool {
    private static final int MAX_POOL_SIZE = 10;
    private final Queue<CountedLock> pool = new ArrayDeque<>();

    public LockPool(int kind) {
    }

    public CountedLock obtain() {
        CountedLock lock;
        synchronized (pool) {
            lock = pool.poll();
        }
        return lock != null ? lock : new CountedLock();
    }

    public void recycle(CountedLock lock) {
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE) {
                pool.offer(lock);
            }
        }
    }
}
