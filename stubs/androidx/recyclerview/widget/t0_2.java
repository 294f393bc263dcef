// Stands for AndroidX RecyclerView.LayoutManager (served) under its minified name: paddings (C left, E top, D right, B bottom), size (n, o) and u = getChildAt.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class t0_2 extends RecyclerView.LayoutManager {
    public int n;
    public int o;

    public final int C() { return getPaddingLeft(); }
    public final int E() { return getPaddingTop(); }
    public final int D() { return getPaddingRight(); }
    public final int B() { return getPaddingBottom(); }
    public final View u(int index) { return getChildAt(index); }
}
