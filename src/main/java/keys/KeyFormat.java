package keys;

/** Keys of session bundles. */
public final class KeyFormat {
    /** A per-pack key: "status" and pack "p" give "status:p". */
    public static String join(String key, String pack) {
        return key + ":" + pack;
    }
}
