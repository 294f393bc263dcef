// Stands for ExoPlayer's VideoFrameReleaseHelper (minified): h = frame period, i = vsync offset, in ns.
package p8;

public class q_2 {
    public long h;
    public long i;
}
