/*
 * Accepts any file name starting with "event", including names ending in an underscore that
 * EventFileFilter would reject.
 */
package app.files;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventPrefixFilter implements FilenameFilter {
    public static final EventPrefixFilter instance = new EventPrefixFilter();

    @Override
    public final boolean accept(File dir, String name) {
        Charset charset = EventFileStore.charset;
        return name.startsWith("event");
    }
}
