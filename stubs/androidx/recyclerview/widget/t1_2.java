// Stands for AndroidX's ViewBoundsCheck.BoundFlags under its minified name: parent (b, c) and child (d, e) bounds checked against the flags a.
package androidx.recyclerview.widget;

public final class t1_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    public final boolean a() {
        if ((a & 7) != 0 && (a & compare(d, b)) == 0) return false;
        if ((a & 0x70) != 0 && (a & (compare(d, c) << 4)) == 0) return false;
        if ((a & 0x700) != 0 && (a & (compare(e, b) << 8)) == 0) return false;
        if ((a & 0x7000) != 0 && (a & (compare(e, c) << 12)) == 0) return false;
        return true;
    }
}
