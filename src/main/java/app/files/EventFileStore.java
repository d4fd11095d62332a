package app.files;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Constants of the event-file store that the filters and comparators share. */
public final class EventFileStore {
    public static final Charset charset = StandardCharsets.UTF_8;
    /** Event files are named "event" plus a zero-padded ten-digit counter, then optional suffixes. */
    public static final int namePrefixLength = "event".length() + 10;

    private EventFileStore() {}
}
