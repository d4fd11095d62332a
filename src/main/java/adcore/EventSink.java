package adcore;

/** Receives an ad's events. */
public interface EventSink {
}
