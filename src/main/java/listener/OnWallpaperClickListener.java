/*
 * Callback that receives a clicked grid cell's position together with its WallpaperItem.
 */
package listener;

import app.wallpaper.grid.WallpaperItem;

public interface OnWallpaperClickListener {
    void onWallpaperClick(int position, WallpaperItem item);
}
