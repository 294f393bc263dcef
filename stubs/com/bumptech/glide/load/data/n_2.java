// Stand-in for Glide's ParcelFileDescriptorRewinder (served library internal, minified away): c rewinds and returns the descriptor.
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

public final class n_2 {
    private final ParcelFileDescriptor descriptor;

    public n_2(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public ParcelFileDescriptor c() {
        return descriptor;
    }
}
