package adcore;

/** Receives a result. */
public interface ResultListener {
    void onResult(Object result);
}
