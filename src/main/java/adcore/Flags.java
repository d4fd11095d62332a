package adcore;

/** The ad flags. */
public final class Flags {
    /** True: ad sessions go to the primary session manager; false: to the other one. */
    public static final Flag preferPrimaryManager = new Flag();
}
