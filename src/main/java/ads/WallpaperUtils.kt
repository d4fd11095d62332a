/*
 * Finds the bundled wallpapers by looking up resource names at run time, and maps a grid position
 * to a drawable id through that same list.
 */
package ads

import android.content.Context
import app.wallpaper.grid.WallpaperItem

/** The bundled wallpapers: drawables wallpaper_1, wallpaper_2, … up to the first missing number. */
object WallpaperUtils {
    fun getWallpapers(context: Context): ArrayList<WallpaperItem> {
        val items = ArrayList<WallpaperItem>()
        var n = 1
        while (true) {
            val id = context.resources.getIdentifier("wallpaper_$n", "drawable", context.packageName)
            // getIdentifier gives 0 for an unknown name, so the scan stops at the first gap; for
            // example, wallpaper_1, wallpaper_2 and wallpaper_4 yield two items.
            if (id == 0) return items
            items.add(WallpaperItem(id))
            n++
        }
    }

    /**
     * Rescans the resources on each call; a position below 0 or at or past size gives null.
     */
    fun getWallpaperResource(context: Context, position: Int): Int? = getWallpapers(context).getOrNull(position)?.url
}
