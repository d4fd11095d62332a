/*
 * Checks that MoreAppItem is equal only when its name, icon and package all match. It also checks
 * that the item hashes in the usual 31-multiplier style and prints with the LockMoreAppsModel
 * label.
 */
package app.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class MoreAppItemTest {

    @Test
    public void equalOnlyWhenNameIconAndPackageMatch() {
        MoreAppItem item = new MoreAppItem("Clock", 5, "com.example.clock");
        assertEquals(new MoreAppItem("Clock", 5, "com.example.clock"), item);
        assertNotEquals(new MoreAppItem("Clock", 6, "com.example.clock"), item);
        assertNotEquals(new MoreAppItem("Clock", 5, "com.example.alarm"), item);
        // The hash combines the fields in order as (name hash × 31 + icon) × 31 + package hash,
        // with icon 5 here.
        assertEquals(("Clock".hashCode() * 31 + 5) * 31 + "com.example.clock".hashCode(), item.hashCode());
        assertEquals("LockMoreAppsModel(appName=Clock, appIcon=5, appPackageName=com.example.clock)", item.toString());
    }
}
