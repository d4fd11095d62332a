/*
 * Orders File objects by name in descending order by comparing the second name against the first.
 */
package app.files;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class ReverseNameComparator implements Comparator {
    public static final ReverseNameComparator instance = new ReverseNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        Charset charset = EventFileStore.charset;
        String name = ((File) second).getName();
        String name2 = ((File) first).getName();
        // Swapping the operands reverses natural String order, so "event2" sorts before "event1".
        return name.compareTo(name2);
    }
}
