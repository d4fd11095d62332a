package adcore;

/** How a change is carried out. */
public interface TransitionSpec {
}
