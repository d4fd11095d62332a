package assetpacks;

/** One session: its state. */
public class SessionEntry {
    public final State state = new State();

    /** A session's state: its last known status. */
    public static class State {
        public int status;
    }
}
