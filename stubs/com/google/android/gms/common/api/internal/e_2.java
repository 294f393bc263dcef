// Stand-in for Play services' GoogleApiManager (not served): its clients by key (j) and its handler (m).
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class e_2 {
    public final Map<a_2, q_2> j = new ConcurrentHashMap<>();
    public final Handler m = new Handler(Looper.getMainLooper());
}
