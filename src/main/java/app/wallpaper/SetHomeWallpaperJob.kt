/*
 * Sets the scaled bitmap of the full-screen wallpaper as the home screen wallpaper only, and
 * reports the result in a snackbar on that screen's coordinator layout. Invoking the job raises
 * wallpaperSetStarted before any API level check, so the flag is set even when nothing is written.
 * On API 24 and above the bitmap is written with FLAG_SYSTEM. Below that level a fixed error
 * message is shown and no wallpaper changes. Both paths return from the try block, so the shared
 * styling after it applies only to exceptions caught while setting the bitmap.
 */
package app.wallpaper

import android.app.WallpaperManager
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talvelor.screen.wallpapers.R
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper
import ads.SnackbarStyler
import java.io.FileNotFoundException
import java.io.IOException

class SetHomeWallpaperJob(val wallpaper: LockFullScreenWallpaper) : () -> Unit {
    override fun invoke() {
        wallpaper.wallpaperSetStarted = true
        val instance = WallpaperManager.getInstance(wallpaper)
        val snackbar: Snackbar
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // FLAG_SYSTEM limits the change to the home screen and leaves the lock screen as
                // it is. The null crop hint means the whole bitmap is used, and true allows
                // backup.
                instance.setBitmap(wallpaper.loadScaledBitmap(), null, true, WallpaperManager.FLAG_SYSTEM)
                val layout = wallpaper.coordinator
                val message = wallpaper.getString(R.string.set_success_home_screen)
                val snackbar1 = Snackbar.make(layout, message, Snackbar.LENGTH_SHORT)
                val c = snackbar1.view
                c.setBackgroundColor(Color.parseColor("#035106"))
                val text = c.findViewById<View>(R.id.snackbar_text) as TextView
                text.setTextColor(Color.WHITE)
                text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                text.setCompoundDrawablePadding(15)
                text.setGravity(Gravity.CENTER)
                snackbar1.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                snackbar1.show()
                return
            }
            // Reached only below API 24, where the setBitmap overload that takes a screen flag is
            // unavailable, so the job declines instead of changing both screens at once.
            val layout = wallpaper.coordinator
            val snackbar1 = Snackbar.make(layout, "Sorry your device does not allow Home screen wallpaper setting", Snackbar.LENGTH_SHORT)
            val c = snackbar1.view
            c.setBackgroundColor(Color.parseColor("#5C0202"))
            val text = c.findViewById<View>(R.id.snackbar_text) as TextView
            text.setTextColor(Color.WHITE)
            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
            text.setCompoundDrawablePadding(15)
            text.setGravity(Gravity.CENTER)
            snackbar1.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            snackbar1.show()
            return
        } catch (e: NullPointerException) {
            val layout = wallpaper.coordinator
            snackbar = SnackbarUtil.makeSnackbar(e.message.toString(), layout, "view", "massage", layout, Snackbar.LENGTH_SHORT)
        } catch (e: FileNotFoundException) {
            val layout = wallpaper.coordinator
            snackbar = SnackbarUtil.makeSnackbar(e.message.toString(), layout, "view", "massage", layout, Snackbar.LENGTH_SHORT)
        } catch (e: IOException) {
            val layout = wallpaper.coordinator
            val message = wallpaper.getString(R.string.set_failed__home_screen)
            snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_SHORT)
        }
        // snackbar is assigned in every catch clause, so it is always initialized here. Exception
        // types not caught above leave invoke without showing any snackbar.
        val view = SnackbarStyler.applyStyle(snackbar.view, "snackBar.view", "#5C0202", R.id.snackbar_text, "null cannot be cast to non-null type android.widget.TextView") as TextView
        view.setTextColor(Color.WHITE)
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
        view.setCompoundDrawablePadding(15)
        view.setGravity(Gravity.CENTER)
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
        snackbar.show()
    }
}
