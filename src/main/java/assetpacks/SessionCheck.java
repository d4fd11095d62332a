package assetpacks;

/** Checks a session's status. */
public interface SessionCheck {
    Object checkSessionStatus();
}
