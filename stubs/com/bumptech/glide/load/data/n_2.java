// Stands for Glide's ParcelFileDescriptorRewinder (served) under its minified name: c rewinds and gives the descriptor.
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class n_2 {
    private final ParcelFileDescriptorRewinder rewinder;

    public n_2(ParcelFileDescriptor descriptor) {
        this.rewinder = new ParcelFileDescriptorRewinder(descriptor);
    }

    public ParcelFileDescriptor c() {
        try {
            return rewinder.rewindAndGet();
        } catch (IOException e) {
            // Glide throws the rewind's IOException as checked; here it comes unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
