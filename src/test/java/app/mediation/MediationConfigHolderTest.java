/*
 * Checks that MediationConfigHolder's registry finds a stored config through an equal but separate
 * MultiClassKey, and that a key differing in its first class finds nothing. It also checks that
 * DEFAULT_CONFIG reports Object as its data class.
 */
package app.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.util.MultiClassKey;
import org.junit.Test;

public class MediationConfigHolderTest {

    @Test
    public void registryFindsTheChainOfTheCurrentKey() {
        MediationConfigHolder holder = new MediationConfigHolder();
        holder.registry.put(new MultiClassKey(Object.class, Object.class, Object.class), MediationConfigHolder.DEFAULT_CONFIG);
        // A new key instance is set as current, so the lookup depends on MultiClassKey's equals
        // and hashCode, not on identity.
        holder.currentRef.set(new MultiClassKey(Object.class, Object.class, Object.class));
        assertSame(MediationConfigHolder.DEFAULT_CONFIG, holder.registry.get(holder.currentRef.get()));
        assertNull(holder.registry.get(new MultiClassKey(String.class, Object.class, Object.class)));
        assertEquals(Object.class, MediationConfigHolder.DEFAULT_CONFIG.getDataClass());
    }
}
