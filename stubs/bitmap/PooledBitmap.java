// Stands for Glide's BitmapResource (served): a bitmap that goes back to the bitmap pool when recycled.
package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import pool.BitmapCache;

public class PooledBitmap extends BitmapResource {
    public PooledBitmap(Bitmap bitmap, BitmapCache bitmapPool) {
        super(bitmap, bitmapPool);
    }
}
