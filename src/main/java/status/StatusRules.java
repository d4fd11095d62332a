package status;

/** Compares session statuses. */
public final class StatusRules {
    /** True when the reported status is the one already known. */
    public static boolean matches(int known, int reported) {
        return known == reported;
    }
}
