// Stands for ExoPlayer's DecoderOutputBuffer owner (minified): e = the decoder error is set.
package s6;

public interface n_2<O, E extends Exception> {
    void e(E error);
}
