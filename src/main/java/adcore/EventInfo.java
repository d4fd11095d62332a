package adcore;

/** What is known about an event when it happens. */
public interface EventInfo {
}
