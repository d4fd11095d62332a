package adcore;

/** Sends events to an ad's page. */
public interface EventDispatcher {
}
