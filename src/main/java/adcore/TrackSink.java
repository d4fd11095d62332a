package adcore;

/** One track's output: its format, then its samples. */
public interface TrackSink {
    void format(TrackFormat format);

    void sample(long timeUs, SampleBuffer data);
}
