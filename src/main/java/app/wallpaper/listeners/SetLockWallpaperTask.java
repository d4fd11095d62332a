/*
 * Kotlin zero-argument function that, when invoked, sets the bitmap as lock screen wallpaper by
 * calling LockCropActivity.setWallpaper with the target "lock". WallpaperClickListener runs it
 * through a WallpaperSetTask.
 */
package app.wallpaper.listeners;

import android.graphics.Bitmap;

import com.talvelor.screen.wallpapers.cropActivity.LockCropActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetLockWallpaperTask extends Lambda<Unit> implements Function0<Unit> {
    public final LockCropActivity activity;
    public final Bitmap bitmap;

    public SetLockWallpaperTask(LockCropActivity activity, Bitmap bitmap) {
        super(0);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Unit invoke() {
        LockCropActivity.setWallpaper(this.activity, this.bitmap, "lock");
        return Unit.INSTANCE;
    }
}
