package captions;

import adcore.SampleBuffer;
import adcore.TrackSink;

/** Caption samples. */
public final class CaptionData {
    /** Hands the caption sample at timeUs to every caption track. */
    public static void consume(long timeUs, SampleBuffer data, TrackSink[] sinks) {
        for (TrackSink sink : sinks) {
            sink.sample(timeUs, data);
        }
    }
}
