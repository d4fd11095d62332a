/*
 * Sets the scaled bitmap of the full-screen wallpaper as both the lock and home screen wallpaper,
 * and reports the result in a snackbar on that screen's coordinator layout. The job is a function
 * object, so it runs when invoked, and it first raises the screen's wallpaperSetStarted flag. A
 * successful try block shows its own success snackbar and returns. Because of that return, the
 * code after the try runs only after a caught exception, and it styles every error snackbar the
 * same way.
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

class SetHomeAndLockWallpaperJob(val wallpaper: LockFullScreenWallpaper) : () -> Unit {
    override fun invoke() {
        wallpaper.wallpaperSetStarted = true
        val instance = WallpaperManager.getInstance(wallpaper)
        val snackbar: Snackbar
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // The lock screen is written first, and each call decodes the bitmap again through
                // loadScaledBitmap. If the second call throws, the lock screen has already changed
                // while the error snackbar appears. A null crop hint uses the whole bitmap, and
                // true allows backup.
                instance.setBitmap(wallpaper.loadScaledBitmap(), null, true, WallpaperManager.FLAG_LOCK)
                instance.setBitmap(wallpaper.loadScaledBitmap(), null, true, WallpaperManager.FLAG_SYSTEM)
            } else {
                // Below API 24 one wallpaper serves both screens: the plain call sets it.
                instance.setBitmap(wallpaper.loadScaledBitmap())
            }
            val layout = wallpaper.coordinator
            val message = wallpaper.getString(R.string.set_success_home_and_lock_screen)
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
        } catch (e: NullPointerException) {
            val layout = wallpaper.coordinator
            snackbar = SnackbarUtil.makeSnackbar(e.message.toString(), layout, "view", "massage", layout, Snackbar.LENGTH_SHORT)
        } catch (e: FileNotFoundException) {
            val layout = wallpaper.coordinator
            snackbar = SnackbarUtil.makeSnackbar(e.message.toString(), layout, "view", "massage", layout, Snackbar.LENGTH_SHORT)
        } catch (e: IOException) {
            val layout = wallpaper.coordinator
            val message = wallpaper.getString(R.string.set_failed_home_and_lock_screen)
            snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_SHORT)
        }
        // This point is reached only from a catch clause, which is why snackbar is definitely
        // assigned here. Exception types not caught above leave invoke without any snackbar.
        val view = SnackbarStyler.applyStyle(snackbar.view, "snackBar.view", "#5C0202", R.id.snackbar_text, "null cannot be cast to non-null type android.widget.TextView") as TextView
        view.setTextColor(Color.WHITE)
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
        view.setCompoundDrawablePadding(15)
        view.setGravity(Gravity.CENTER)
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
        snackbar.show()
    }
}
