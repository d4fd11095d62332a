/*
 * Bottom-sheet button handler with the same flow as SetWallpaperClickListener, except its
 * SaveWallpaperTask carries a SetHomeAndLockWallpaperJob. It starts the task with a "Wallpaper
 * Setting..." message and then closes the sheet.
 */
package app.wallpaper;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;

public final class SetWallpaperClickListenerAlt implements View.OnClickListener {
    public final LockFullScreenWallpaper activity;
    public final BottomSheetDialog dialog;

    public SetWallpaperClickListenerAlt(LockFullScreenWallpaper activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        LockFullScreenWallpaper activity = this.activity;
        BottomSheetDialog dialog = this.dialog;
        // A fresh job and task are built on every tap, so repeated taps start separate tasks.
        activity.new SaveWallpaperTask(activity, "Wallpaper Setting...", new SetHomeAndLockWallpaperJob(activity)).execute(new String[0]);
        dialog.dismiss();
    }
}
