// Stand-in for R8's string-concatenation outlines that the build placed under this kotlin-stdlib package name.
package kotlin.collections.unsigned;

public final class a_2 {
    private a_2() {
    }

    public static String A(String a, String b) {
        return a + b;
    }

    public static String p(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
