package adcore;

/** The result of a JS engine load. */
public interface LoadedEngine {
}
