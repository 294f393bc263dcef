// Stands for RecyclerView's ViewBoundsCheck.BoundFlags (served, package-private) under its minified name: a = flags, b/c = parent start/end, d/e = child start/end.
package androidx.recyclerview.widget;

public class t1_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    /** Whether the child's edges stand against the parent's edges as the flags ask. */
    public boolean a() {
        ViewBoundsCheck.BoundFlags flags = new ViewBoundsCheck.BoundFlags();
        flags.setBounds(b, c, d, e);
        flags.addFlags(a);
        return flags.boundsMatch();
    }
}
