/*
 * Robolectric tests of AdManager that cover banner sizing across screen sizes and the life of its
 * single interstitial slot. bannerSizeOn builds an activity under the given qualifiers and reads
 * back the AdView that loadBannerAd placed as the container's first child. It also checks that the
 * view's unit id and request were set.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static AdSize bannerSizeOn(String qualifiers) {
        // The qualifiers must be set before the activity is built; an activity that already exists
        // keeps its old configuration.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        new AdManager(activity).loadBannerAd(container, "banner-unit", activity);
        AdView adView = (AdView) container.getChildAt(0);
        assertEquals("banner-unit", adView.getAdUnitId());
        assertNotNull(adView.getRequest());
        assertTrue(adView.getAdSize().d_4);
        return adView.getAdSize();
    }

    @Test
    public void bannerHeightFollowsTheWidthBandsWithinItsLimits() {
        // Each row gives the screen width in dp, the screen height in dp and the expected banner
        // height; the banner width must always equal the screen width. For example, 700 by 1000
        // expects 87, which is below 15% of 1000 (150), so the band height stands.
        int[][] widthHeightExpected = {
                {700, 1000, 87}, {640, 1000, 81}, {600, 1000, 77}, {450, 1000, 68}, {360, 640, 56},
                {360, 300, 50}, // 15% of 300dp is 45: the 50dp floor wins
                {1000, 500, 75}, // 15% of 500dp caps the 124dp band height
        };
        for (int[] c : widthHeightExpected) {
            // Qualifiers such as w700dp-h1000dp set the screen size in dp.
            AdSize size = bannerSizeOn("w" + c[0] + "dp-h" + c[1] + "dp");
            assertEquals("width " + c[0], c[0], size.getWidth());
            assertEquals("width " + c[0] + " height " + c[1], c[2], size.getHeight());
        }
    }

    @Test
    public void keepsOneInterstitialAndReloadsAfterDismissal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = new AdManager(activity);
        manager.adsUnit0 = "unit-0";
        manager.adsUnit1 = "unit-1";

        // Showing with nothing loaded must leave the slot empty rather than start a load.
        manager.showInterstitialAd();
        assertNull(manager.getInterstitialAd());

        manager.loadInterstitialAd("unit-0");
        InterstitialAd first = manager.getInterstitialAd();
        assertEquals("unit-0", first.getAdUnitId());

        // After a show, the slot must hold a different ad, and the test accepts either unit for
        // the reload.
        manager.showInterstitialAd();
        InterstitialAd next = manager.getInterstitialAd();
        assertNotSame(first, next);
        assertTrue(Arrays.asList("unit-0", "unit-1").contains(next.getAdUnitId()));

        // Loading with an empty unit id is expected to leave the slot empty.
        manager.loadInterstitialAd("");
        assertNull(manager.getInterstitialAd());
    }
}
