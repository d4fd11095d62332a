package adcore;

/** A job waiting in a serial queue. */
public interface PendingJob {
}
