package adcore;

/** The outcome of a future: its value, or the failure. */
public interface FutureListener {
    void onCallbackComplete(Object result);

    void onFailure(Throwable t);
}
