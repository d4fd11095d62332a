/*
 * Tests the crop screen reached from the viewer's crop-and-set card. viewer() goes through the
 * launcher, the home screen and a grid tap; cropIntent opens the set sheet, taps crop-and-set and
 * returns the crop intent. crop() starts the crop activity and polls until its image loads, and
 * choose() taps set and then one card of the dialog. cropIntent must run first in each test: it
 * clears the FileProvider cache and the snackbar manager that would carry over from earlier tests.
 * It also swaps the wallpaper service for a proxy that remembers size hints, which later
 * wallpaper-size checks read back.
 */
package com.talvelor.screen.wallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.talvelor.screen.wallpapers.cropActivity.LockCropActivity;
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

/** The crop screen, started by the viewer's crop-and-set card. */
@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    static void idle() {
        // Runs every task now due on the main looper, such as results posted back by background
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the wallpaper service's part the app relies on: it keeps the size hints the app suggests. */
    static void keepSizeHints(Activity host) {
        // Getting the manager first makes sure its static globals exist before they are read.
        WallpaperManager.getInstance(host);
        Object globals = ReflectionHelpers.getStaticField(WallpaperManager.class, "sGlobals");
        Object service = ReflectionHelpers.getField(globals, "mService");
        // The array is shared by the proxy's setter and getters, so hints the app suggests are
        // read back later; before any suggestion both read 0.
        int[] hints = new int[2];
        ReflectionHelpers.setField(globals, "mService", Proxy.newProxyInstance(service.getClass().getClassLoader(),
                new Class<?>[] {IWallpaperManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setDimensionHints": hints[0] = (int) args[0]; hints[1] = (int) args[1]; return null;
                        case "getWidthHint": return hints[0];
                        case "getHeightHint": return hints[1];
                        // Every other service call goes to the original service object unchanged.
                        default: return method.invoke(service, args);
                    }
                }));
    }

    /** The viewer from the launcher; its set button's sheet, then the crop-and-set card; returns the intent it sends. */
    static Intent cropIntent(LockFullScreenWallpaper viewer) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the app's tasks run in order, as the test reads them
        keepSizeHints(viewer);
        // FileProvider keeps its roots from the first test's folders; each test here has new ones
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // and the snackbar queue keeps the last test's snackbar, behind which this test's first could be dropped
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(viewer.getClassLoader(), "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // Clearing first makes the next started activity read below the crop screen, not an
        // earlier screen.
        shadowOf(viewer).clearNextStartedActivities();
        viewer.btnWallpaper.performClick();
        // The latest dialog is the sheet that the set button just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.crop_and_set).performClick();
        idle();
        // The viewer starts the crop screen for a result, which is why the success test later
        // feeds that result back.
        Intent crop = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(LockCropActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    static LockFullScreenWallpaper viewer() throws Exception {
        Intent open = AppScreensTest.tapWallpaper(AppScreensTest.home(), 1);
        // This reuses the home-screen helpers and opens the viewer on position 1, the page the
        // crop test compares against.
        return Robolectric.buildActivity(LockFullScreenWallpaper.class, open).setup().get();
    }

    /** Starts the crop screen with the intent and waits for its crop view to show the image (when it has one). */
    static LockCropActivity crop(Intent intent, boolean waitForImage) throws Exception {
        LockCropActivity crop = Robolectric.buildActivity(LockCropActivity.class, intent).setup().get();
        CropImageView view = crop.findViewById(R.id.cropImageView);
        // The image loads off the main thread, so this polls up to 500 times at 10 ms, about 5
        // seconds, idling the looper each round so the loaded result is delivered. Without an
        // image it returns right after setup.
        for (int i = 0; waitForImage && view.getCroppedImage() == null && i < 500; i++) {
            Thread.sleep(10);
            idle();
        }
        return crop;
    }

    /** Taps set, then the dialog's card; returns the dialog. */
    static Dialog choose(LockCropActivity crop, int card) {
        crop.findViewById(R.id.set).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message includes the latest toast so that a failed assertion shows what the screen
        // reported instead of a dialog.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + dialog, dialog.isShowing());
        dialog.findViewById(card).performClick();
        idle();
        return dialog;
    }

    @Test
    public void cropAndSetFromTheViewerEndsInItsSuccessSnackbar() throws Exception {
        LockFullScreenWallpaper viewer = viewer();
        Intent intent = cropIntent(viewer);
        // The image reaches the crop screen as a content URI under the "KEY" extra.
        assertTrue(intent.getStringExtra("KEY").startsWith("content://"));
        LockCropActivity crop = crop(intent, true);
        // The crop view's image is compared with page 1's decoded resource by width and height
        // only.
        Bitmap page = BitmapFactory.decodeResource(viewer.getResources(), ads.WallpaperUtils.INSTANCE.getWallpaperResource(viewer, 1));
        Bitmap shown = ((CropImageView) crop.findViewById(R.id.cropImageView)).getCroppedImage();
        assertTrue(shown.getWidth() == page.getWidth() && shown.getHeight() == page.getHeight());
        FrameLayout ads = crop.findViewById(R.id.ad_view_container);
        assertEquals(crop.getString(R.string.banner_Ad), ((AdView) ads.getChildAt(0)).getAdUnitId());

        choose(crop, R.id.set_lock);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop's result is handed back to the viewer as the system would, which makes the
        // viewer show its success snackbar.
        shadowOf(viewer).receiveResult(intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        TextView text = viewer.coordinator.findViewById(R.id.snackbar_text);
        assertEquals(viewer.getString(R.string.set_success_lock_screen), text.getText().toString());
    }

    @Test
    public void eachChoiceSetsItsScreensAtTheWallpaperSizeAndReturnsItsTag() throws Exception {
        // The same intent starts three crop screens in turn, one for each card.
        Intent intent = cropIntent(viewer());
        int[] cards = {R.id.set_home, R.id.set_lock, R.id.set_home_and_lock};
        String[] tags = {"home", "lock", "home_and_lock"};
        // Each row says whether the home and lock bitmaps should be set for the matching card.
        boolean[][] set = {{true, false}, {false, true}, {true, true}};
        for (int i = 0; i < 3; i++) {
            // Resetting the shadow keeps the previous round's bitmaps from counting for this card.
            ShadowWallpaperManager.reset();
            LockCropActivity crop = crop(intent, true);
            WallpaperManager manager = WallpaperManager.getInstance(crop);
            choose(crop, cards[i]);
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progressMessage)).getText().length() > 0);
            assertEquals(tags[i], shadowOf(crop).getResultIntent().getStringExtra("tag"));
            Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
            Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
            assertEquals(tags[i], set[i][0], home != null);
            assertEquals(tags[i], set[i][1], lock != null);
            Bitmap shown = home != null ? home : lock;
            // The set bitmap is sized to the desired minimum, which the manager reads back from
            // the hints the proxy kept.
            assertEquals(manager.getDesiredMinimumWidth(), shown.getWidth());
            assertEquals(manager.getDesiredMinimumHeight(), shown.getHeight());
        }
    }

    @Test
    public void withoutAKeyNothingIsOfferedAndCloseFinishes() throws Exception {
        // An intent without the key gives no image, so the helper does not wait.
        LockCropActivity crop = crop(new Intent(), false);
        // Counting beforehand shows that tapping set opens no new dialog and only shows a toast.
        int dialogs = ShadowDialog.getShownDialogs().size();
        crop.findViewById(R.id.set).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        crop.findViewById(R.id.close).performClick();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void theDialogsCloseSetsNothing() throws Exception {
        LockCropActivity crop = crop(cropIntent(viewer()), true);
        // The dialog's close card dismisses the dialog without finishing the crop screen or
        // setting either wallpaper.
        Dialog dialog = choose(crop, R.id.close);
        assertFalse(dialog.isShowing());
        assertFalse(crop.isFinishing());
        WallpaperManager manager = WallpaperManager.getInstance(crop);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
