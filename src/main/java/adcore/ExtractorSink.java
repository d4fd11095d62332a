package adcore;

/** Gives a track sink for each track an extractor finds. */
public interface ExtractorSink {
    TrackSink track(int id, int type);
}
