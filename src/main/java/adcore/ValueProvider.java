package adcore;

/** Provides a value. */
public interface ValueProvider {
}
