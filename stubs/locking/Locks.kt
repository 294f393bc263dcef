// Stand-ins for Glide's DiskCacheWriteLocker WriteLock and its pool (served library internals, minified away).
package locking

import java.util.ArrayDeque
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CountedLock {
    @JvmField val lock: Lock = ReentrantLock()
    @JvmField var holdCount = 0
}

class LockPool(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val pool = ArrayDeque<CountedLock>()

    fun obtain(): CountedLock = synchronized(pool) { pool.poll() } ?: CountedLock()

    fun recycle(lock: CountedLock) {
        synchronized(pool) {
            if (pool.size < 10) pool.offer(lock)
        }
    }
}
