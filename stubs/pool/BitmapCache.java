// Stands for Glide's BitmapPool (served) under the name used.
package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface BitmapCache extends BitmapPool {
}
