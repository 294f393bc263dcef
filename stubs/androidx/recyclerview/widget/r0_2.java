// Stands for RecyclerView.LayoutManager's ViewBoundsCheck callbacks (served, package-private) under the minified name: a = 0 horizontal, else vertical; b = the layout manager.
package androidx.recyclerview.widget;

import android.view.View;

public class r0_2 {
    public final int a;
    public final Object b;

    public r0_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    /** The child's leading edge, margin included. */
    public int b(View child) {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) b;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return a == 0 ? layoutManager.getDecoratedLeft(child) - params.leftMargin
                : layoutManager.getDecoratedTop(child) - params.topMargin;
    }

    /** The child's trailing edge, margin included. */
    public int a(View child) {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) b;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return a == 0 ? layoutManager.getDecoratedRight(child) + params.rightMargin
                : layoutManager.getDecoratedBottom(child) + params.bottomMargin;
    }
}
