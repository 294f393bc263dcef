// Stands for RecyclerView.LayoutManager (served) under its minified name: n/o = width/height, C/D = left/right padding, E/B = top/bottom padding, u = child at an index.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class t0_2 extends RecyclerView.LayoutManager {
    public int n;
    public int o;

    @Override
    void setMeasureSpecs(int widthSpec, int heightSpec) {
        super.setMeasureSpecs(widthSpec, heightSpec);
        n = getWidth();
        o = getHeight();
    }

    public int C() {
        return getPaddingLeft();
    }

    public int D() {
        return getPaddingRight();
    }

    public int E() {
        return getPaddingTop();
    }

    public int B() {
        return getPaddingBottom();
    }

    public View u(int index) {
        return getChildAt(index);
    }
}
