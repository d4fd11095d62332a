package adcore;

/** Controls an ad's video. */
public interface Controller {
    void finish();
}
