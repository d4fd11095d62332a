/*
 * Robolectric tests of the app-open ad manager that the running LockMyApplication holds. Each test
 * plants a RecordingAd with a chosen age in the manager's fields. It then starts the app, either
 * by moving the process lifecycle through stop and start or by calling onStart directly. Finally
 * it checks whether the ad was shown on the set-up activity and whether the manager replaced it.
 */
package com.talvelor.screen.wallpapers.appopenads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.talvelor.screen.wallpapers.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private LockMyApplication app;
    private LockAppOpenManager manager;
    private Activity activity;

    /** An app-open ad that remembers where it was shown. */
    static class RecordingAd extends AppOpenAd {
        Activity shownOn;

        RecordingAd() {
            super("unit");
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
            // Calling through runs the content callback the manager set, which here reports shown
            // and then dismissed before show returns.
            super.show(activity);
        }
    }

    @Before
    public void startApp() {
        app = (LockMyApplication) RuntimeEnvironment.getApplication();
        manager = app.appOpenManager;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The host's part: the process comes to the foreground again. */
    private static void foreground() {
        // ON_STOP first drops the process to CREATED, so the ON_START that follows reaches
        // observers afresh even when the process was already started.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    private RecordingAd loadedAd(long ageMillis) {
        RecordingAd ad = new RecordingAd();
        manager.appOpenAd = ad;
        // Back-dating loadTime makes the ad look loaded ageMillis ago; an age of 0 means just
        // loaded.
        manager.loadTime = System.currentTimeMillis() - ageMillis;
        return ad;
    }

    @Test
    public void applicationFetchesOnFirstStartThenShowsTheAdAndFetchesAgain() {
        assertNotNull(manager);
        assertSame(activity, manager.currentActivity);

        foreground();
        assertNotNull(manager.appOpenAd);
        assertEquals(app.getString(R.string.app_open_ads_id), manager.appOpenAd.getAdUnitId());

        RecordingAd fresh = loadedAd(0);
        foreground();
        assertSame(activity, fresh.shownOn);
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // After the show, the manager is expected to fetch again, so the field no longer holds the
        // shown ad.
        assertNotSame(fresh, manager.appOpenAd);
    }

    @Test
    public void staleAdIsReplacedAndNothingHappensWhileAnAdShows() {
        // 4 × 3,600,000 ms is four hours, and the extra millisecond puts the ad just past that
        // age, so it is expected to be dropped unshown.
        RecordingAd stale = loadedAd(4 * 3600000L + 1);
        manager.onStart();
        assertNull(stale.shownOn);
        assertNotSame(stale, manager.appOpenAd);

        RecordingAd fresh = loadedAd(0);
        // With isShowingAd set, onStart is expected neither to show nor to replace the fresh ad.
        manager.isShowingAd = true;
        manager.onStart();
        assertNull(fresh.shownOn);
        assertSame(fresh, manager.appOpenAd);
    }
}
