package app.wallpaper.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.talvelor.screen.wallpapers.cropActivity.LockCropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class WallpaperClickListener implements View.OnClickListener {
    public final int action;
    public final LockCropActivity activity;
    public final Object extra; // Can be Bitmap or WallpaperManager
    public final Object target; // Can be Dialog or CropImageView

    // Sets the bitmap as wallpaper; action 0 = home, 1 = lock, 2 = home and lock
    public WallpaperClickListener(LockCropActivity activity, Dialog dialog, Bitmap bitmap, int action) {
        // action must be 0, 1 or 2; any other value reaches the crop branch, whose cast of target
        // to CropImageView fails for a Dialog.
        this.action = action;
        this.activity = activity;
        this.target = dialog;
        this.extra = bitmap;
    }

    // Crops the image and offers it for setting as wallpaper
    public WallpaperClickListener(CropImageView cropImageView, LockCropActivity activity, WallpaperManager wallpaperManager) {
        // Any value outside 0 to 2 selects the default crop branch; 3 is simply such a value.
        this.action = 3;
        this.target = cropImageView;
        this.activity = activity;
        this.extra = wallpaperManager;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: // Set as home screen wallpaper
                Dialog homeDialog = (Dialog) target;
                Bitmap homeBitmap = (Bitmap) extra;
                LockCropActivity homeActivity = activity;

                // The wallpaper task is only started here; the dialog is dismissed and the
                // activity finished without waiting for it to complete.
                homeActivity.new WallpaperSetTask(new SetHomeWallpaperTask(homeActivity, homeBitmap)).execute();
                homeDialog.dismiss();
                // The "tag" extra tells the caller which screen was
                // chosen and equals the string given to setWallpaper.
                homeActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("tag", "home"));
                homeActivity.finish();
                break;

            case 1: // Set as lock screen wallpaper
                Dialog lockDialog = (Dialog) target;
                Bitmap lockBitmap = (Bitmap) extra;
                LockCropActivity lockActivity = activity;

                lockActivity.new WallpaperSetTask(new SetLockWallpaperTask(lockActivity, lockBitmap)).execute();
                lockDialog.dismiss();
                lockActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("tag", "lock"));
                lockActivity.finish();
                break;

            case 2: // Set as both home and lock screen wallpaper
                Dialog bothDialog = (Dialog) target;
                Bitmap bothBitmap = (Bitmap) extra;
                LockCropActivity bothActivity = activity;

                bothActivity.new WallpaperSetTask(new SetHomeAndLockWallpaperTask(bothActivity, bothBitmap)).execute();
                bothDialog.dismiss();
                bothActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("tag", "home_and_lock"));
                bothActivity.finish();
                break;

            default: // Crop the image and show the set dialog
                CropImageView cropView = (CropImageView) target;
                LockCropActivity mainActivity = activity;
                WallpaperManager manager = (WallpaperManager) extra;

                Bitmap croppedBitmap = cropView.getCroppedImage();
                try {
                    mainActivity.showSetDialog(mainActivity.scaleBitmap(croppedBitmap, manager));
                } catch (NullPointerException e) {
                    Toast.makeText(mainActivity, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(mainActivity, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
