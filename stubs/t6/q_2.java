// Stands for ExoPlayer's FlacStreamMetadata (minified): e = sample rate, j = total samples.
package t6;

public class q_2 {
    public final int e;
    public final long j;

    public q_2(int sampleRate, long totalSamples) {
        this.e = sampleRate;
        this.j = totalSamples;
    }
}
