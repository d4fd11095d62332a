package adcore;

/** Handles a message an ad's page sends. */
public interface MessageHandler {
}
