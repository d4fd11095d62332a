package adcore;

/** Transforms a value. */
public interface Transform {
}
