package wrap;

/** An object passed across a remote call. */
public interface Wrapped {
}
