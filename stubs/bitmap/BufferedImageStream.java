// Stands for Glide's RecyclableBufferedInputStream (served): a buffered stream whose buffer comes from the byte-array pool.
package bitmap;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

import pool.ByteArrayCache;

public class BufferedImageStream extends RecyclableBufferedInputStream {
    public BufferedImageStream(InputStream in, ByteArrayCache arrayPool) {
        super(in, arrayPool);
    }
}
