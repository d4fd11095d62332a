package adcore;

/** Told when the ad's sound is switched. */
public interface StateListener {
    void setMuted(boolean muted);
}
