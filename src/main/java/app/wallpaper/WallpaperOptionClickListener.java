/*
 * Handles one option in a bottom sheet, chosen by the int mode given at construction. Both
 * branches act on the same activity and dialog, and each branch closes the dialog after acting and
 * then returns.
 */
package app.wallpaper;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;

import app.functions.NovaSettings;

public final class WallpaperOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final LockFullScreenWallpaper activity;
    public final BottomSheetDialog dialog;

    public WallpaperOptionClickListener(LockFullScreenWallpaper activity, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // Mode 0 applies the wallpaper through SetHomeWallpaperJob; every other value, not just 1,
        // opens the store listing to rate the app.
        switch (mode) {
            case 0:
                {
                    LockFullScreenWallpaper activity = this.activity;
                    BottomSheetDialog dialog = this.dialog;
                    // The task is started first, and the dialog is dismissed once execute returns.
                    activity.new SaveWallpaperTask(activity, "Wallpaper Setting...", new SetHomeWallpaperJob(activity)).execute(new String[0]);
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    LockFullScreenWallpaper activity = this.activity;
                    BottomSheetDialog dialog = this.dialog;
                    // screenHelper is read at tap time, so it must already be set on the activity
                    // when this option is picked.
                    NovaSettings novaSettings = activity.screenHelper;
                    novaSettings.rateApp();
                    dialog.dismiss();
                    return;
                }
        }
    }
}
