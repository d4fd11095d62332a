package adcore;

/** Told when a round of events has been sent to every listener; flags names the events of that round. */
public interface FlagEventListener {
    void onIterationFinished(Object listener, EventFlags flags);
}
