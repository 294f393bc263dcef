// Stands for Glide's ArrayPool (served) under the name used.
package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ByteArrayCache extends ArrayPool {
}
