/*
 * Drives the app's screens under Robolectric in the order a user reaches them. launch resolves the
 * manifest's launcher activity and returns the intent the splash sends. home starts the home
 * activity from that intent, and tapWallpaper clicks a grid cell and returns the viewer intent.
 * Each helper consumes the previous one's intent, so they run in that order, and CropScreenTest
 * reuses them. The tests cover tab switching, tab restore after recreation, the double-back exit,
 * and opening the viewer on the tapped page.
 */
package com.talvelor.screen.wallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.wallpaper.grid.WallpaperGridFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvelor.screen.wallpapers.apputils.LockSplashScreen;
import com.talvelor.screen.wallpapers.appopenads.LockMyApplication;
import com.talvelor.screen.wallpapers.moreapps.LockHomeActivity;
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's screens, started the way the app starts them: the launcher, then the intents they send. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /** The launcher activity from the manifest, started as the launcher starts it; returns the intent it sends. */
    static Intent launch() throws Exception {
        // Restricting the query to the app's own package keeps other launcher activities out of
        // the result.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first resolved activity is taken, so the manifest is expected to declare one
        // launcher entry.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<?> cls = Class.forName(launcher.activityInfo.name);
        // asSubclass fails at once if the launcher is not a LockSplashScreen, and setup() runs
        // create, start and resume, during which the splash finishes.
        LockSplashScreen splash = (LockSplashScreen) Robolectric.buildActivity(cls.asSubclass(LockSplashScreen.class), main).setup().get();
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns, so each launch yields its own
        // intent.
        return shadowOf(splash).getNextStartedActivity();
    }

    static LockHomeActivity home() throws Exception {
        LockHomeActivity home = Robolectric.buildActivity(LockHomeActivity.class, launch()).setup().get();
        // Idling runs the posted fragment work so the tabs exist before the tests look them up.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Taps the grid's cell at position; returns the intent the grid sends. */
    static Intent tapWallpaper(LockHomeActivity home, int position) {
        WallpaperGridFragment grid = (WallpaperGridFragment) home.getSupportFragmentManager().findFragmentByTag("1");
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out, so the
        // position must be within the cells already shown.
        RecyclerView.ViewHolder cell = grid.recyclerView.findViewHolderForAdapterPosition(position);
        cell.itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeAndFinishes() throws Exception {
        // The application object comes from the manifest and must have set up its app-open manager
        // before any screen starts.
        assertTrue(((LockMyApplication) RuntimeEnvironment.getApplication()).appOpenManager != null);
        Intent next = launch();
        assertEquals(LockHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bottomNavigationShowsOneTabAtATime() throws Exception {
        LockHomeActivity home = home();
        FragmentManager fm = home.getSupportFragmentManager();
        // Tags "1", "2" and "3" are the wallpaper, more-apps and settings tabs. All three sit in
        // the same container and are shown or hidden rather than replaced.
        Fragment wallpapers = fm.findFragmentByTag("1"), moreApps = fm.findFragmentByTag("2"), settings = fm.findFragmentByTag("3");
        for (Fragment f : new Fragment[] {wallpapers, moreApps, settings}) assertEquals(R.id.nav_host_fragment, f.getId());
        assertFalse(wallpapers.isHidden());
        assertTrue(moreApps.isHidden() && settings.isHidden());

        BottomNavigationView nav = home.findViewById(R.id.navigationView);
        nav.setSelectedItemId(R.id.nav_settings);
        // Selecting a tab commits a fragment transaction, which only applies after the main looper
        // is idled.
        ShadowLooper.idleMainLooper();
        assertFalse(settings.isHidden());
        assertTrue(wallpapers.isHidden() && moreApps.isHidden());

        nav.setSelectedItemId(R.id.nav_more_apps);
        ShadowLooper.idleMainLooper();
        assertFalse(moreApps.isHidden());
        assertTrue(wallpapers.isHidden() && settings.isHidden());
    }

    @Test
    public void afterRotationTheRestoredTabsAreKeptAndSwitched() throws Exception {
        org.robolectric.android.controller.ActivityController<LockHomeActivity> controller =
                Robolectric.buildActivity(LockHomeActivity.class, launch()).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.navigationView)).setSelectedItemId(R.id.nav_settings);
        ShadowLooper.idleMainLooper();
        // recreate() rebuilds the activity from saved state. Exactly three fragments afterward
        // means the restored tabs are reused rather than added again beside new ones.
        LockHomeActivity home = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        FragmentManager fm = home.getSupportFragmentManager();
        assertEquals(3, fm.getFragments().size());
        assertFalse(fm.findFragmentByTag("3").isHidden());
        ((BottomNavigationView) home.findViewById(R.id.navigationView)).setSelectedItemId(R.id.nav_wallpapers);
        ShadowLooper.idleMainLooper();
        assertFalse(fm.findFragmentByTag("1").isHidden());
        assertTrue(fm.findFragmentByTag("2").isHidden() && fm.findFragmentByTag("3").isHidden());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        LockHomeActivity home = home();
        // The first press shows the toast and only arms the exit, and the second press within the
        // window finishes.
        home.onBackPressed();
        assertEquals("Press Back again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        LockHomeActivity late = home();
        late.onBackPressed();
        // Advancing the clock 2000 ms lets the window expire. Resetting the toasts means the toast
        // read next can only come from the second press.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowToast.reset();
        late.onBackPressed();
        assertEquals("Press Back again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(late.isFinishing());
    }

    @Test
    public void gridListsTheWallpapersAndATapOpensTheViewer() throws Exception {
        LockHomeActivity home = home();
        WallpaperGridFragment grid = (WallpaperGridFragment) home.getSupportFragmentManager().findFragmentByTag("1");
        // The grid shows one cell per wallpaper from the same source the viewer uses.
        assertEquals(ads.WallpaperUtils.INSTANCE.getWallpapers(home).size(), grid.recyclerView.getAdapter().getItemCount());
        // At least two items are needed because the tap tests use position 1.
        assertTrue(grid.recyclerView.getAdapter().getItemCount() >= 2);

        Intent open = tapWallpaper(home, 1);
        assertEquals(LockFullScreenWallpaper.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("wallpaperPosition", -1));
    }

    @Test
    public void viewerOpensOnTheTappedPage() throws Exception {
        Intent open = tapWallpaper(home(), 1);
        LockFullScreenWallpaper viewer = Robolectric.buildActivity(LockFullScreenWallpaper.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        // The viewer opens on the page given by the "wallpaperPosition" extra and pages over the
        // same wallpaper list.
        assertEquals(1, viewer.viewpager2.getCurrentItem());
        assertEquals(ads.WallpaperUtils.INSTANCE.getWallpapers(viewer).size(), viewer.viewpager2.getAdapter().getItemCount());
    }
}
