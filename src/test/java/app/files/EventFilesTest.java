/*
 * Checks the event file filters against a real temporary directory, and the comparators against
 * plain File names that never touch the disk. The directory holds two folders and one event file,
 * so the exclusion filter's result shows that it drops both plain files and the excluded folder.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class EventFilesTest {

    @Test
    public void filtersPickEventFilesAndDirectories() throws Exception {
        File dir = Files.createTempDirectory("events").toFile();
        new File(dir, "open-sessions").mkdir();
        new File(dir, "reports").mkdir();
        new File(dir, "event0000000001").createNewFile();

        assertTrue(EventFileFilter.instance.accept(dir, "event0000000001"));
        // The bare event name passes the exact filter, but a trailing underscore fails it while
        // still passing the prefix filter.
        assertFalse(EventFileFilter.instance.accept(dir, "event0000000001_"));
        assertTrue(EventPrefixFilter.instance.accept(dir, "event0000000001_"));
        assertFalse(EventPrefixFilter.instance.accept(dir, "report"));
        assertTrue(new PrefixFilenameFilter("sess").accept(dir, "session1"));
        // Prefix matching is case-sensitive, so "Session1" does not match "sess".
        assertFalse(new PrefixFilenameFilter("sess").accept(dir, "Session1"));

        // Only "open-sessions" survives: "reports" is excluded by name and the event file is
        // dropped because it is not a directory.
        File[] dirs = dir.listFiles(new ExcludeDirectoryFilter("reports"));
        assertEquals(1, dirs.length);
        assertEquals("open-sessions", dirs[0].getName());
    }

    @Test
    public void comparatorsOrderByCounterPrefixAndReversedName() {
        File a = new File("event0000000001_priority");
        File b = new File("event0000000002");
        // Only the counter prefix is compared, so the "_priority" suffix is ignored and the two
        // names rank as equal.
        assertEquals(0, NamePrefixComparator.instance.compare(a, new File("event0000000001")));
        assertTrue(NamePrefixComparator.instance.compare(a, b) < 0);

        List<File> files = Arrays.asList(new File("a"), new File("c"), new File("b"));
        // Sorting by the reversed comparator puts names in descending order.
        files.sort(ReverseNameComparator.instance);
        assertEquals(Arrays.asList(new File("c"), new File("b"), new File("a")), files);
    }
}
