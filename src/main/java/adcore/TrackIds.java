package adcore;

/** Gives out track ids: next() moves on to the next one. */
public interface TrackIds {
    void next();

    int trackId();

    String formatId();
}
