package adcore;

/** The bytes of one sample. */
public interface SampleBuffer {
}
