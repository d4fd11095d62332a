/*
 * A single click listener with two behaviours, chosen by which constructor ran: action code 0
 * dismisses a dialog, and any other code starts the wallpaper download for the full-screen screen.
 * The Object target is cast back to the type that matches the code.
 */
package app.wallpaper.listeners;

import android.app.Dialog;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.talvelor.screen.wallpapers.R;
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;

import app.wallpaper.ShareWallpaperAction;

public final class DownloadClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    // Closes the given dialog
    public DownloadClickListener(Dialog dialog) {
        this.action = 0;
        this.target = dialog;
    }

    // Downloads the wallpaper of the given screen if storage has enough free space
    public DownloadClickListener(LockFullScreenWallpaper activity) {
        this.action = 1;
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Dialog progressDialog = (Dialog) target;
                progressDialog.dismiss();
                break;
            default:
                LockFullScreenWallpaper context = (LockFullScreenWallpaper) target;
                Log.i("Space", "Space : " + (Environment.getExternalStorageDirectory()).getFreeSpace());
                // 25000000L bytes is about 25 MB. Below that, the screen's alert reports that
                // there is not enough space; otherwise a BackgroundActionTask showing "Please
                // Wait..." runs a ShareWallpaperAction for the screen.
                if (Environment.getExternalStorageDirectory().getFreeSpace() < 25000000L) {
                    context.novaNoteAlert.show(context.getString(R.string.not_enough_title), "Download Wallpaper " + context.getString(R.string.not_enough_msg));
                } else {
                    context.new BackgroundActionTask("Please Wait...", new ShareWallpaperAction(context)).execute();
                }
                break;
        }
    }
}
