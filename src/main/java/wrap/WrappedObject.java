package wrap;

/** Wraps an object to pass it across a remote call; the other side reads value. */
public class WrappedObject<T> implements Wrapped {
    public final T value;

    public WrappedObject(T value) {
        this.value = value;
    }
}
