package adcore;

/** The player events come from. */
public interface RequestInfo {
}
