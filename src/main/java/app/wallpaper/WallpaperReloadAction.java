package app.wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;


public final class WallpaperReloadAction extends Lambda<Unit> implements Function0<Unit> {
    public final LockFullScreenWallpaper wallpaper;

    public WallpaperReloadAction(LockFullScreenWallpaper wallpaper) {
        super(0);
        this.wallpaper = wallpaper;
    }

    /**
     * Applies the wallpaper on the held activity; returns Unit.INSTANCE because the action yields
     * no value.
     */
    @Override
    public Unit invoke() {
        this.wallpaper.applyWallpaper();
        return Unit.INSTANCE;
    }
}
