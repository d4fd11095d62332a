package app.wallpaper.grid;

/** One bundled wallpaper: its drawable resource id. */
public final class WallpaperItem {
    public final int url;

    public WallpaperItem(int url) {
        this.url = url;
    }
}
