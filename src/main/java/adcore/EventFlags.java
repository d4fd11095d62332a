package adcore;

/** The event flags of one round. */
public interface EventFlags {
    int size();

    int get(int index);
}
