// Stands for AndroidX's ViewBoundsCheck.Callback of a LayoutManager (kind 0 horizontal, else vertical) under its minified name: b a child's start, a its end.
package androidx.recyclerview.widget;

import android.view.View;

public final class r0_2 {
    public final int a;
    public final Object b;

    public r0_2(Object layoutManager, int kind) {
        this.b = layoutManager;
        this.a = kind;
    }

    public final int b(View child) {
        return a == 0 ? child.getLeft() : child.getTop();
    }

    public final int a(View child) {
        return a == 0 ? child.getRight() : child.getBottom();
    }
}
