/*
 * Orders File objects by the first EventFileStore.namePrefixLength characters of their names, so
 * files sharing that prefix compare as equal.
 */
package app.files;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class NamePrefixComparator implements Comparator {
    public static final NamePrefixComparator instance = new NamePrefixComparator();

    @Override
    public final int compare(Object first, Object second) {
        File file = (File) first;
        File other = (File) second;
        Charset charset = EventFileStore.charset;
        String name = file.getName();
        // Both names need at least prefixLength characters, otherwise substring throws
        // StringIndexOutOfBoundsException.
        int prefixLength = EventFileStore.namePrefixLength;
        // Compares only the leading prefix of both file names
        return name.substring(0, prefixLength).compareTo(other.getName().substring(0, prefixLength));
    }
}
