/*
 * Accepts file names that start with the prefix fixed at construction, regardless of the directory
 * they are in.
 */
package app.files;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        String prefix = this.prefix;
        return name.startsWith(prefix);
    }
}
