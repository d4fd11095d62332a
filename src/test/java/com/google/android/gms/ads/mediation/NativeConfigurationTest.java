/*
 * Checks that MediationNativeAdConfiguration's constructor stores the bid response, both bundles,
 * the testing flag, both treatment tags, the content rating and the watermark in their matching
 * fields. The null arguments and the y4.dq argument are passed but not read back.
 */
package com.google.android.gms.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import org.junit.Test;

public class NativeConfigurationTest {

    @Test
    public void forwardsItsTenValuesInOrder() {
        Bundle server = new Bundle();
        Bundle extras = new Bundle();
        // The order matters: the two ints are the child-directed tag (1) and then the under-age
        // tag (0), so a swap would show in the last asserts.
        MediationNativeAdConfiguration config = new MediationNativeAdConfiguration(null, "bid", server, extras, true, null, 1, 0, "G", "mark", new y4.dq());
        assertEquals("bid", config.bidResponse);
        assertSame(server, config.serverParameters);
        assertSame(extras, config.mediationExtras);
        assertTrue(config.isTesting);
        // The distinct values 1 and 0 are what detect a swap of the two treatment fields.
        assertEquals(1, config.taggedForChildDirectedTreatment);
        assertEquals(0, config.taggedForUnderAgeTreatment);
        assertEquals("G", config.maxAdContentRating);
        assertEquals("mark", config.watermark);
    }
}
