package adcore;

/** Told that something failed. */
public interface FailureListener {
    void onError();
}
