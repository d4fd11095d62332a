package adcore;

/** A key of the ad flag store. */
public final class Flag {
}
