/*
 * Uses the same free-space gate as DownloadClickListener, but its background task runs
 * CropWallpaperAction. Below 25,000,000 free bytes on external storage an alert is shown.
 * Otherwise a BackgroundActionTask with a wait message starts. The bottom sheet closes either way.
 */
package app.wallpaper;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import ads.NovaNoteAlert;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvelor.screen.wallpapers.R;
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;

import java.io.File;

public final class DownloadClickListenerAlt implements View.OnClickListener {
    public final LockFullScreenWallpaper activity;
    public final BottomSheetDialog dialog;

    public DownloadClickListenerAlt(LockFullScreenWallpaper activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        LockFullScreenWallpaper activity = this.activity;
        BottomSheetDialog dialog = this.dialog;
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Log.i("Space", "Space : " + externalStorageDirectory.getFreeSpace());
        File externalStorageDirectory1 = Environment.getExternalStorageDirectory();
        // The threshold is strict: 25,000,000 free bytes or more passes, while anything lower,
        // such as 20,000,000, only shows the alert.
        if (externalStorageDirectory1.getFreeSpace() < 25000000) {
            NovaNoteAlert novaNoteAlert = activity.novaNoteAlert;
            String title = activity.getString(R.string.not_enough_title);
            novaNoteAlert.show(title, "Download Wallpaper " + activity.getString(R.string.not_enough_msg));
        } else {
            // execute gets an empty String array, so the task receives no arguments.
            activity.new BackgroundActionTask("please wait...", new CropWallpaperAction(activity)).execute(new String[0]);
        }
        dialog.dismiss();
    }
}
