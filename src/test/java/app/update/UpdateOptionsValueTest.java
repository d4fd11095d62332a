/*
 * Checks that UpdateOptionsValue equals any UpdateOptions with the same update type and deletion
 * flag, and that its hash and string follow fixed formats.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class UpdateOptionsValueTest {

    @Test
    public void equalToAnyOptionsWithTheSameTwoValues() {
        UpdateOptions other = new UpdateOptions() {
            @Override
            public int getAppUpdateType() {
                return 1;
            }

            @Override
            public boolean isAllowAssetPackDeletion() {
                return true;
            }
        };
        assertEquals(new UpdateOptionsValue(1, true), other);
        assertNotEquals(new UpdateOptionsValue(0, true), other);
        // Worked hash for (1, true): the type XORed with 1000003, times 1000003, then XORed with
        // 1231, which is Boolean.hashCode(true).
        assertEquals(((1 ^ 1000003) * 1000003) ^ 1231, new UpdateOptionsValue(1, true).hashCode());
        assertEquals("AppUpdateOptions{appUpdateType=1, allowAssetPackDeletion=true}", new UpdateOptionsValue(1, true).toString());
    }
}
