/*
 * Supplies a file's bytes to an upload as an UploadDataProvider. The channel comes from a d_2
 * source; the first call to getLength, read or rewind opens it, and all later calls share it.
 * close shuts the channel only if it was ever opened.
 */
package org.chromium.net;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;

public final class e_2 extends UploadDataProvider {
    public volatile FileChannel a;
    public final Object c = new Object();
    public final d_2 b;

    @Override
    public final void close() throws IOException {
        AbstractInterruptibleChannel abstractInterruptibleChannel = this.a;
        if (abstractInterruptibleChannel != null) {
            abstractInterruptibleChannel.close();
        }
    }

    public e_2(d_2 fileChannelSource) {
        this.b = fileChannelSource;
    }

    // Opens the channel lazily, at most once.
    public final FileChannel a() throws IOException {
        // Double-checked locking: the volatile field lets callers skip the lock once it is set,
        // and the second check stops two threads from opening two channels.
        if (this.a == null) {
            synchronized (this.c) {
                if (this.a == null) {
                    this.a = this.b.a();
                }
            }
        }
        return this.a;
    }

    @Override
    public final long getLength() throws IOException {
        return a().size();
    }

    @Override
    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer.hasRemaining()) {
            FileChannel openChannel = a();
            int i = 0;
            // Loops until at least one byte arrives or the file ends: a read of 0 tries again, 5
            // ends the loop, and -1 stops with nothing added.
            while (i == 0) {
                int read = openChannel.read(byteBuffer);
                if (read == -1) {
                    break;
                }
                i += read;
            }
            // false tells the sink that this is not the final chunk.
            uploadDataSink.onReadSucceeded(false);
            return;
        }
        throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
    }

    @Override
    public final void rewind(UploadDataSink uploadDataSink) throws IOException {
        // Seeking to 0 lets the upload restart from the first byte.
        a().position(0);
        uploadDataSink.onRewindSucceeded();
    }
}
