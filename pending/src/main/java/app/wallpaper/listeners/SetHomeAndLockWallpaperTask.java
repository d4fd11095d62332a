package app.wallpaper.listeners;

import android.graphics.Bitmap;

import com.talvelor.screen.wallpapers.cropActivity.LockCropActivity;

import a9.b_2;
import t8.d_2;
import z8.a_2;

public final class SetHomeAndLockWallpaperTask extends b_2 implements a_2 {
    public final LockCropActivity activity;
    public final Bitmap bitmap;

    public SetHomeAndLockWallpaperTask(LockCropActivity activity, Bitmap bitmap) {
        super(0);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object a() {
        // The "home_and_lock" tag is the same string WallpaperClickListener puts in the result
        // intent for action 2.
        LockCropActivity.setWallpaper(this.activity, this.bitmap, "home_and_lock");
        return d_2.a;
    }
}
