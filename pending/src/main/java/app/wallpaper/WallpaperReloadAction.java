package app.wallpaper;

import action.Action;

import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;

import common.Empty;

import function.FunctionBase;

public final class WallpaperReloadAction extends FunctionBase implements Action {
    public final LockFullScreenWallpaper wallpaper;

    public WallpaperReloadAction(LockFullScreenWallpaper wallpaper) {
        super(0);
        this.wallpaper = wallpaper;
    }

    /**
     * Applies the wallpaper on the held activity; returns Empty.INSTANCE because the action yields
     * no value.
     */
    @Override
    public Object invoke() {
        LockFullScreenWallpaper.applyWallpaper(this.wallpaper);
        return Empty.INSTANCE;
    }
}
