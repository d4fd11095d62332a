/*
 * Robolectric tests for the full-screen viewer, opened with the intent that a tap on grid position
 * 1 of the home screen produces. The @Before step resets process-wide state that would otherwise
 * leak between tests: the AsyncTask executor, the refuse flag, FileProvider's root cache, the
 * snackbar singleton and external storage state. Each test then clicks a viewer button, or a card
 * in the set-wallpaper sheet, and reads the result from the snackbar text after idling, MediaStore
 * insert statements, started intents, dialogs or the rating counter in shared preferences. Two
 * host shadows back the wallpaper service and image decoding: HostWallpaperManager stores the
 * suggested size and can throw on setBitmap, and HostImageDecoder lets length-based
 * file-descriptor decoding work.
 */
package com.talvelor.screen.wallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

/** The viewer's own buttons and set-wallpaper sheet, opened from the grid as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ViewerActionsTest.HostWallpaperManager.class, ViewerActionsTest.HostImageDecoder.class})
public class ViewerActionsTest {
    // Content URI prefix of the app's FileProvider root; tests append Share/temporary.png,
    // Wallpaper/wallpaper_uri.png or Wallpaper/wallpaper.png to it.
    static final String PROVIDER = "content://com.talvelor.screen.wallpapers.provider/external_app_folder/";
    // Rebuilt in @Before, so each test starts with a fresh activity and fresh shared preferences.
    LockFullScreenWallpaper viewer;

    @Before
    public void openViewer() throws Exception {
        // The tasks' background work runs in line, so each click finishes before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // refuse is static and would otherwise carry over from aFailedSetShowsTheCardsErrorText
        // into later tests.
        HostWallpaperManager.refuse = false;
        // FileProvider keeps its roots for the process; each test here has its own files folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The snackbar queue keeps the last test's snackbar as current; this test's first would wait behind it, held
        // only weakly, and a garbage collection could drop it.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // The viewer's save and share paths need mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Grid position 1 is the wallpaper the download test later saves with the suffix _02.
        viewer = Robolectric.buildActivity(LockFullScreenWallpaper.class,
                AppScreensTest.tapWallpaper(AppScreensTest.home(), 1)).setup().get();
        // Idling first lets the viewer finish its start-up work, so the queue drained next holds
        // everything started during setup.
        idle();
        while (shadowOf(viewer).getNextStartedActivityForResult() != null) ; // the screens started before
    }

    // Advances the paused main looper's clock by 1.1 s and runs every task due in that window, so
    // posted dialogs and snackbars are in place before a test reads them.
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    // Idles first so a snackbar posted by the last action is attached. It returns null when the
    // coordinator holds no snackbar text view.
    String snackbar() {
        idle();
        TextView text = viewer.coordinator.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    // Reads the download/set counter; it is 0 when the key was never written, as in
    // belowTwentyFiveMegabytesOnlyTheAlertShows.
    int counter() {
        return prefs().getInt("Show_ratting_Dialog_Key", 0);
    }

    // The same preference file and key the viewer writes, so tests can preset the counter, as the
    // review test does with 7 and 8.
    SharedPreferences prefs() {
        return viewer.getSharedPreferences("Show_ratting_Dialog", Activity.MODE_PRIVATE);
    }

    /** Opens the set-wallpaper sheet and taps one of its cards. */
    BottomSheetDialog tapCard(int card) {
        // The wallpaper button opens the sheet only when setting is supported and allowed;
        // otherwise getLatestDialog is not a sheet.
        viewer.btnWallpaper.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(card).performClick();
        // Every card dismisses the sheet before its own work starts.
        assertFalse(sheet.isShowing());
        return sheet;
    }

    // WallpaperManager is shadowed by HostWallpaperManager, but only the base shadow's bitmap and
    // support setters are needed here.
    ShadowWallpaperManager wallpapers() {
        return shadowOf(WallpaperManager.getInstance(viewer));
    }

    // Checks that the activity was started for a result through a chooser with the given request
    // code, and returns the wrapped intent that the chooser carries.
    static Intent chosen(IntentForResult started, int requestCode) {
        assertEquals(requestCode, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        return started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    // The in-line executor completes the save during the click, so the insert is already recorded.
    // The snackbar then names the relative path plus the padded file name, the progress dialog is
    // gone, and the counter is 1.
    @Test
    public void downloadSavesThePageToPicturesAndCounts() {
        viewer.btnDownload.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Downloading Wallpaper...", ((TextView) progress.findViewById(R.id.progressMessage)).getText().toString());
        ContentValues saved = shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Lock_Screen_Wallpapers_02.jpg", saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("Pictures/Lock Screen Wallpapers", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("Saved to/Pictures/Lock Screen Wallpapers/Lock_Screen_Wallpapers_02.jpg", snackbar());
        assertFalse(progress.isShowing());
        assertEquals(1, counter());
    }

    @Test
    public void savedNamesArePaddedToTwoDigits() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        viewer.saveWallpaperToMediaStore(bitmap, "Lock Screen Wallpapers", 8, 9);
        viewer.saveWallpaperToMediaStore(bitmap, "Lock Screen Wallpapers", 11, 12);
        assertEquals("Lock_Screen_Wallpapers_09.jpg", shadowOf(viewer.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("Lock_Screen_Wallpapers_12.jpg", shadowOf(viewer.getContentResolver()).getInsertStatements().get(1)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    @Test
    public void belowTwentyFiveMegabytesOnlyTheAlertShows() {
        // A folder that does not exist reports no free space.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/nonexistent-volume"));
        // Download and share share the free-space check, so both must show only the alert.
        for (View button : new View[] {viewer.btnDownload, viewer.btnShare}) {
            // Clearing the shown dialogs makes the size check count only this click's dialog.
            ShadowDialog.reset();
            button.performClick();
            idle();
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(alert.isShowing());
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        }
        // Nothing was saved or shared and the counter did not move.
        assertTrue(shadowOf(viewer.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(shadowOf(viewer).getNextStartedActivityForResult());
        assertEquals(0, counter());
    }

    @Test
    public void shareSendsTheImageAndAStoreLink() {
        viewer.btnShare.performClick();
        IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        // Share uses request code 2000, and its result drives the completion snackbar below.
        Intent send = chosen(started, 2000);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse(PROVIDER + "Share/temporary.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.talvelor.screen.wallpapers"));
        // The read-grant flag lets the receiving app open the FileProvider URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        shadowOf(viewer).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("Wallpaper Share Completed", snackbar());
    }

    @Test
    public void refusedWhenSettingIsNotSupportedOrNotAllowed() {
        // When wallpapers are not supported, a snackbar appears and the sheet never opens.
        wallpapers().setIsWallpaperSupported(false);
        viewer.btnWallpaper.performClick();
        assertEquals("Sorry Your Device Set Wallpaper not Supported !", snackbar());
        // Advancing 3 s clears the first snackbar, so the next read sees the second message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        wallpapers().setIsWallpaperSupported(true);
        wallpapers().setIsSetWallpaperAllowed(false);
        viewer.btnWallpaper.performClick();
        assertEquals("Sorry Your Device Set Wallpaper not Allowed !", snackbar());
        // No dialog was shown in either case, so the sheet never opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachSetCardSetsItsScreens() throws Exception {
        int[] cards = {R.id.set_home, R.id.set_lock, R.id.set_home_and_lock};
        // Each row holds {home (FLAG_SYSTEM) set, lock (FLAG_LOCK) set} for the matching card.
        boolean[][] set = {{true, false}, {false, true}, {true, true}};
        int[] texts = {R.string.set_success_home_screen, R.string.set_success_lock_screen, R.string.set_success_home_and_lock_screen};
        for (int i = 0; i < 3; i++) {
            // Clears the bitmaps the previous card stored, so only this card's screens count.
            ShadowWallpaperManager.reset();
            tapCard(cards[i]);
            assertEquals("Wallpaper Setting...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progressMessage)).getText().toString());
            assertEquals(viewer.getString(texts[i]), snackbar());
            assertEquals(set[i][0], wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            assertEquals(set[i][1], wallpapers().getBitmap(WallpaperManager.FLAG_LOCK) != null);
            // Lets the snackbar time out before the next card's snackbar is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // Each successful set adds one to the counter, so three cards give 3.
        assertEquals(3, counter());
        // On a device, loadScaledBitmap's suggestDesiredDimensions throws without this permission.
        assertTrue(java.util.Arrays.asList(viewer.getPackageManager().getPackageInfo(viewer.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains(android.Manifest.permission.SET_WALLPAPER_HINTS));
    }

    /**
     * The host's part: the wallpaper service keeps the suggested size as the desired minimum (Robolectric's
     * returns 0), and refuses bitmaps while refuse is set.
     */
    @Implements(WallpaperManager.class)
    public static class HostWallpaperManager extends ShadowWallpaperManager {
        /**
         * Shared by every shadow instance; both stay 0 until suggestDesiredDimensions is called.
         */
        static int width, height;
        /**
         * While true, every setBitmap throws instead of storing the bitmap.
         */
        static boolean refuse;

        @Implementation
        public void suggestDesiredDimensions(int w, int h) {
            width = w;
            height = h;
        }

        @Implementation
        public int getDesiredMinimumWidth() {
            return width;
        }

        @Implementation
        public int getDesiredMinimumHeight() {
            return height;
        }

        @Implementation
        @Override
        protected int setBitmap(Bitmap bitmap, android.graphics.Rect hint, boolean backup, int which) {
            // sneaky throws the checked IOException from a method that does not declare it. Its
            // int return type lets it stand in the conditional expression, and it never actually
            // returns.
            return refuse ? ViewerActionsTest.<RuntimeException>sneaky(new IOException("refused")) : super.setBitmap(bitmap, hint, backup, which);
        }
    }

    /** The host's part: SDK 35 decodes a file descriptor with its length, which the legacy shadow lacks. */
    @Implements(ImageDecoder.class)
    public static class HostImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src) throws IOException {
            // The length is ignored: the descriptor is wrapped in a stream and decoded through the
            // shadow's stream path with an 8192-byte buffer.
            return ShadowImageDecoder.nCreate(new java.io.FileInputStream(fd), new byte[8192], animated, src);
        }
    }

    // The cast to E is erased at run time, so the Throwable is thrown unchanged while the compiler
    // sees only E, here RuntimeException.
    @SuppressWarnings("unchecked")
    static <E extends Throwable> int sneaky(Throwable e) throws E {
        throw (E) e;
    }

    @Test
    public void aFailedSetShowsTheCardsErrorText() {
        // Every card's set now fails, and each card must show its own failure text.
        HostWallpaperManager.refuse = true;
        int[] cards = {R.id.set_home, R.id.set_lock, R.id.set_home_and_lock};
        int[] texts = {R.string.set_failed__home_screen, R.string.set_failed_lock_screen, R.string.set_failed_home_and_lock_screen};
        for (int i = 0; i < 3; i++) {
            tapCard(cards[i]);
            assertEquals(viewer.getString(texts[i]), snackbar());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    @Test
    public void setBySystemOffersTheImageToAttach() {
        tapCard(R.id.set_by_system);
        IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        // Set-by-system uses request code 1001 with ATTACH_DATA on a PNG copy, giving its type
        // both as the intent type and as the "mimeType" extra.
        Intent attach = chosen(started, 1001);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.parse(PROVIDER + "Wallpaper/wallpaper_uri.png"), attach.getData());
        assertEquals("image/png", attach.getType());
        assertEquals("image/png", attach.getStringExtra("mimeType"));
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        shadowOf(viewer).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("Wallpaper Set Success", snackbar());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // RESULT_FIRST_USER is 1, neither OK nor CANCELED, and produces the failure snackbar.
        shadowOf(viewer).receiveResult(started.intent, Activity.RESULT_FIRST_USER, null);
        assertEquals("Wallpaper Set Failed", snackbar());
    }

    @Test
    public void cropAndSetOpensTheCropScreen() {
        tapCard(R.id.crop_and_set);
        IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        // The crop screen gets the PNG's provider URI as a string extra named "KEY", under request
        // code 2024.
        assertEquals(2024, started.requestCode);
        assertEquals("com.talvelor.screen.wallpapers.cropActivity.LockCropActivity", started.intent.getComponent().getClassName());
        assertEquals(PROVIDER + "Wallpaper/wallpaper.png", started.intent.getStringExtra("KEY"));
    }

    @Test
    public void rateUsOpensTheStoreListing() {
        tapCard(R.id.rate_us);
        // The Rate card opens the market listing for this app's package.
        assertEquals(Uri.parse("market://details?id=com.talvelor.screen.wallpapers"), shadowOf(viewer).getNextStartedActivity().getData());
    }

    @Test
    public void reviewFlowOnlyFromTheEighthDownload() {
        prefs().edit().putInt("Show_ratting_Dialog_Key", 7).commit();
        // Holds the current interstitial so the test can tell when it gets replaced.
        Object ad = viewer.adsLoader.getInterstitialAd();
        // At a counter of 7, sixty calls neither change the counter nor ask for the review. They
        // replace the interstitial and leave further interstitials disallowed.
        for (int i = 0; i < 60; i++) viewer.showRatingOrAd();
        assertEquals(7, counter());
        assertNotSame(ad, viewer.adsLoader.getInterstitialAd());
        assertFalse(viewer.getInterstitialAllowed());

        prefs().edit().putInt("Show_ratting_Dialog_Key", 8).commit();
        // At 8 the loop stops as soon as the counter changes, with at most 60 calls.
        for (int i = 0; i < 60 && counter() == 8; i++) viewer.showRatingOrAd();
        // The review flow was asked for, and the counter starts again.
        assertEquals(1, counter());
    }

    @Test
    public void backShowsAnInterstitialOnlyWhileAllowed() {
        // The ad object is compared by identity to see whether an interstitial was shown and
        // reloaded.
        Object ad = viewer.adsLoader.getInterstitialAd();
        viewer.setInterstitialAllowed(false);
        // While interstitials are not allowed, back presses keep the same ad and finish the
        // activity.
        for (int i = 0; i < 40; i++) viewer.onBackPressed();
        assertSame(ad, viewer.adsLoader.getInterstitialAd());
        assertTrue(viewer.isFinishing());

        viewer.setInterstitialAllowed(true);
        // Once allowed, back presses continue, at most 40, until the ad object is replaced.
        for (int i = 0; i < 40 && viewer.adsLoader.getInterstitialAd() == ad; i++) viewer.onBackPressed();
        assertNotSame(ad, viewer.adsLoader.getInterstitialAd());
    }
}
