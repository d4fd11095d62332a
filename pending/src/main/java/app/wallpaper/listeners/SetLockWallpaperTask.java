package app.wallpaper.listeners;

import android.graphics.Bitmap;

import com.talvelor.screen.wallpapers.cropActivity.LockCropActivity;

import a9.b_2;
import t8.d_2;
import z8.a_2;

public final class SetLockWallpaperTask extends b_2 implements a_2 {
    public final LockCropActivity activity;
    public final Bitmap bitmap;

    public SetLockWallpaperTask(LockCropActivity activity, Bitmap bitmap) {
        super(0);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object a() {
        // The "lock" tag is the same string WallpaperClickListener puts in the result intent for
        // action 1.
        LockCropActivity.setWallpaper(this.activity, this.bitmap, "lock");
        return d_2.a;
    }
}
