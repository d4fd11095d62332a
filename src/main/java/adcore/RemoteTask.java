package adcore;

/** A call to run on a remote service once it is bound. */
public interface RemoteTask {
    void initializeSession(InitService service);
}
