// Stand-in for Glide's DiskCacheWriteLocker.WriteLock (package-private): a lock and the number of threads holding or waiting for it.
package locking;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CountedLock {
    public final Lock lock = new ReentrantLock();
    public int holdCount;
}
