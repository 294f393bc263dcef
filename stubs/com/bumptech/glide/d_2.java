// Stands for WorkManager's WorkSpec helpers (served) under the minified name com.bumptech.glide.d_2:
// n = the work spec's generational id; g = Glide's Preconditions.checkNotNull.
package com.bumptech.glide;

import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

public final class d_2 {
    public static <T> T g(T value) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value);
    }

    public static WorkGenerationalId n(WorkSpec spec) {
        return WorkSpecKt.generationalId(spec);
    }
}
