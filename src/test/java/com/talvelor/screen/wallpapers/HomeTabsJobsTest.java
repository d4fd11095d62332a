/*
 * Robolectric tests that drive the home screen, built through AppScreensTest, to check how the
 * in-app update result and the update screen's result are handled and what the more-apps and
 * settings tabs show and open. Each test reads its outcome from toasts, from the intents the
 * activity starts, or from a fake update manager swapped into the activity's appUpdateManager
 * field. The helpers split the work: tab switches to a tab and returns its laid-out list, offline
 * drops the active network, handles makes a single VIEW URI resolvable, and opened pops the next
 * started intent's data.
 */
package com.talvelor.screen.wallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import app.moreapps.MoreAppsAdapter;
import app.settings.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.talvelor.screen.wallpapers.moreapps.LockHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import updatecheck.UpdateCheckListener;

/** The home screen's update check, more-apps tab and settings tab, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobsTest {

    /**
     * Selects the bottom-navigation item, idles the main looper so the fragment switch is
     * committed, and finds the fragment by its tag ("2" for more apps, "3" for settings). It then
     * measures and lays out the list at 1080x1920 so the visible view holders exist; without
     * layout, findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView tab(LockHomeActivity home, int navId, String tag) {
        ((BottomNavigationView) home.findViewById(R.id.navigationView)).setSelectedItemId(navId);
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.recyclerView);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Setting the active network info to null is what the offline branches react to; the tests
     * then expect the network_error toast and no started activity.
     */
    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** From the first call on, a VIEW intent resolves only where a test added a handler (no store app, no browser). */
    static void handles(String uri) {
        // The match is on the exact VIEW intent for this URI, so the same listing under another
        // scheme stays unresolved. Checking is switched on for the whole application, and a test
        // that never calls this method records every started intent regardless of resolvers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new android.content.pm.ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.name = "handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), ri);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next launch. It
     * returns null when nothing was started, which the offline checks assert.
     */
    static Uri opened(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getData();
    }

    @Test
    public void availableUpdateStartsTheFlowOnCreateButNotOnResume() throws Exception {
        ActivityController<LockHomeActivity> c = Robolectric.buildActivity(LockHomeActivity.class, AppScreensTest.launch()).setup();
        LockHomeActivity home = c.get();
        // onCreate creates the manager; it is replaced by a fake only after setup.
        assertNotNull(home.appUpdateManager);
        FakeAppUpdateManager fake = new FakeAppUpdateManager(home);
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        // The real manager is still in the field here, so any flow this starts does not reach the
        // fake that is checked below.
        new UpdateCheckListener(home).onSuccess(fake.getAppUpdateInfo().getResult());
        home.appUpdateManager = fake;
        // Pausing and resuming with an update available must not open the immediate flow; only the
        // listener call below does.
        c.pause().resume();
        ShadowLooper.idleMainLooper();
        assertFalse(fake.isImmediateFlowVisible());

        new UpdateCheckListener(home).onSuccess(fake.getAppUpdateInfo().getResult());
        assertTrue(fake.isImmediateFlowVisible());

        // A second fake with a flexible-only update, then no update, must leave neither the
        // immediate flow nor the confirmation dialog showing.
        FakeAppUpdateManager none = new FakeAppUpdateManager(home);
        home.appUpdateManager = none;
        none.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        new UpdateCheckListener(home).onSuccess(none.getAppUpdateInfo().getResult());
        none.setUpdateNotAvailable();
        new UpdateCheckListener(home).onSuccess(none.getAppUpdateInfo().getResult());
        assertFalse(none.isImmediateFlowVisible() || none.isConfirmationDialogVisible());
    }

    @Test
    public void updateResults() throws Exception {
        LockHomeActivity home = AppScreensTest.home();
        String[] expected = {"Update SUCCESS", "Update CANCELED", "Update Failed"};
        // RESULT_OK is -1 and RESULT_CANCELED is 0; 3 is any other code and expects the failure
        // text.
        int[] codes = {Activity.RESULT_OK, Activity.RESULT_CANCELED, 3};
        for (int i = 0; i < 3; i++) {
            home.onActivityResult(2000, codes[i], null);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(home);
        home.appUpdateManager = fake;
        // Result code 1 (RESULT_FIRST_USER) is shown only to replace the update manager, and no
        // toast is asserted for it.
        home.onActivityResult(2000, 1, null);
        assertNotSame(fake, home.appUpdateManager);
        // Request code 1999 is not the update request, so no toast is expected after the reset.
        home.onActivityResult(1999, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void moreAppsGridOpensTheStoreListing() throws Exception {
        LockHomeActivity home = AppScreensTest.home();
        RecyclerView grid = tab(home, R.id.nav_more_apps, "2");
        MoreAppsAdapter adapter = (MoreAppsAdapter) grid.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals(R.raw.app_icon_notes, adapter.items.get(0).appIcon);
        MoreAppsAdapter.AppViewHolder cell = (MoreAppsAdapter.AppViewHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals("Quick Notes", cell.appName.getText().toString());
        // A value of 2 means all three cells, positions 0 to 2, went through the animation when
        // they were bound.
        assertEquals(2, adapter.lastAnimatedPosition);
        assertNotNull(cell.appIcon.getDrawable());

        // Only the market URI resolves, so the tap must open the store app listing.
        handles("market://details?id=com.example.quicknotes");
        cell.appIcon.performClick();
        assertEquals("market://details?id=com.example.quicknotes", opened(home).toString());
    }

    @Test
    public void storeAbsentOpensTheWebListingAndOfflineToasts() throws Exception {
        LockHomeActivity home = AppScreensTest.home();
        RecyclerView grid = tab(home, R.id.nav_more_apps, "2");
        // Only the https listing resolves, so the market intent for this app has no handler and
        // the tap falls back to the web URL.
        handles("https://play.google.com/store/apps/details?id=com.example.weathertoday");
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.app_icon).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.weathertoday", opened(home).toString());

        offline();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.app_icon).performClick();
        // Offline, the tap starts nothing and only toasts the network error.
        assertNull(opened(home));
        assertEquals(home.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRowsAndTheirTaps() throws Exception {
        LockHomeActivity home = AppScreensTest.home();
        RecyclerView list = tab(home, R.id.nav_settings, "3");
        SettingsFragment settings = (SettingsFragment) home.getSupportFragmentManager().findFragmentByTag("3");
        // Six rows: 0 storage location, 1 share, 2 rate, 3 feedback, 4 more apps by the developer,
        // 5 version.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.banner_Ad), settings.adView.getAdUnitId());
        assertNotNull(settings.adView.getRequest());

        // No handles() call is made in this test, so the market URIs below are recorded even
        // though nothing resolves them.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(settings.novaSettingFunction.storageLocation(), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("/" + home.getString(R.string.app_name)));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser's EXTRA_INTENT, and its text ends with this
        // app's web listing.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + home.getPackageName()));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("market://details?id=" + home.getPackageName(), opened(home).toString());

        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("market://search?q=pub:" + home.getString(R.string.developer_name), opened(home).toString());

        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        String version = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        assertFalse(version == null || version.isEmpty());
        assertEquals(version, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsGmailAndRowsNeedTheNetwork() throws Exception {
        LockHomeActivity home = AppScreensTest.home();
        RecyclerView list = tab(home, R.id.nav_settings, "3");
        // Without the Gmail package installed, the feedback row starts nothing and asks the user
        // to install it.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please Download Gmail App and try to give feedback again", ShadowToast.getTextOfLatestToast());

        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        // Once the package is installed, the same row sends a message/rfc822 intent aimed at that
        // package.
        shadowOf(home.getPackageManager()).installPackage(gmail);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("message/rfc822", mail.getType());

        // Only https listings resolve now, so rows 2 and 4 fall back from market to their web
        // pages.
        handles("https://play.google.com/store/apps/developer?id=" + home.getString(R.string.developer_name));
        handles("https://play.google.com/store/apps/details?id=" + home.getPackageName());
        for (int row : new int[] {2, 4}) {
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            assertEquals("https", opened(home).getScheme());
        }

        offline();
        for (int row : new int[] {1, 3, 4}) {
            // The reset makes each row's toast assertion see only that row's toast.
            ShadowToast.reset();
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals(home.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        }
    }
}
