/*
 * Decodes the drawable behind the page the host's pager is showing, writes it as a PNG into a
 * per-app Wallpaper folder, and hands a content URI for that file to the crop activity. Control
 * runs from the pager's current index to WallpaperUtils for a resource id, then through
 * BitmapFactory to a Bitmap, to a file, to a FileProvider URI, and finally to an explicit intent
 * started for a result. The class keeps no state of its own and reads everything from host at call
 * time, so invoke must run while the host's views and resources are available. Failures inside the
 * try are reported in a styled snackbar rather than thrown.
 */
package app.wallpaper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talvelor.screen.wallpapers.R
import com.talvelor.screen.wallpapers.cropActivity.LockCropActivity
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper
import ads.SnackbarStyler
import ads.WallpaperUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

// Saves the current wallpaper as a PNG and opens it in the crop screen.
class CropWallpaperAction(val host: LockFullScreenWallpaper) : () -> Unit {
    /**
     * As a () -> Unit, an instance can be passed wherever a no-argument function is expected; each
     * call exports the page shown at that moment.
     */
    override fun invoke() {
        // Null when no resource is found for the current index or when the image cannot be
        // decoded; the compress call below is then skipped, and an empty file is still handed to
        // the crop screen.
        val wallpaperResource =
            WallpaperUtils.getWallpaperResource(host, host.viewpager2.currentItem)
                ?.let { resourceId ->
                    BitmapFactory.decodeResource(
                        host.resources,
                        resourceId.toInt()
                    )
                }
        // The subpath is the app name, a path separator and Wallpaper, for example "<app
        // name>/Wallpaper"; this line and mkdirs sit outside the try, so anything they throw is
        // not turned into a snackbar.
        val dir = host.getWallpaperDir("${host.getString(R.string.app_name)}${File.separator}Wallpaper")
        dir.mkdirs()
        // The fixed name means every call replaces the previous crop export; the set-as-wallpaper
        // action writes a different name into the same folder, so the two files do not overwrite
        // each other.
        val file = File(dir, "wallpaper.png")
        // Deleting first lets createNewFile start from a fresh file instead of returning false
        // because the file already exists.
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // 100 has no effect.
            FileOutputStream(file).use { out ->
                wallpaperResource?.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }

            // The authority must match the app's declared FileProvider, and the folder must lie
            // within that provider's configured paths; otherwise getUriForFile throws
            // IllegalArgumentException, which reaches the catch-all handler.
            val uriFile = FileProvider.getUriForFile(
                host,
                host.applicationContext.packageName + ".provider",
                file
            )
            val intent = Intent(
                Intent.ACTION_VIEW
            )
            // setClass makes the intent explicit, so only the crop activity receives it despite
            // the generic VIEW action.
            intent.setClass(host, LockCropActivity::class.java)
            // The URI travels as a string extra, not as intent data, so the receiver has to read
            // KEY and parse it back into a Uri.
            intent.putExtra("KEY", uriFile.toString())
            // The outcome comes back to the host's onActivityResult under request code 2024.
            host.startActivityForResult(intent, 2024)

        } catch (e: FileNotFoundException) {
            // FileNotFoundException and NullPointerException are matched before the catch-all
            // Exception; all three branches show the same red snackbar carrying the exception's
            // message.
            SnackbarUtil.makeSnackbar(e.message, host.coordinator, "view", "massage", host.coordinator, Snackbar.LENGTH_SHORT).apply {
                val snackBar = this
                // The value returned by applyStyle is cast to TextView before styling, and the
                // cast throws if it is anything else.
                val text = SnackbarStyler.applyStyle(
                    snackBar.view,
                    "snackBar.view",
                    "#5C0202",
                    R.id.snackbar_text,
                    "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
                // White text, the error icon at the left edge (the zeros leave top, right and
                // bottom empty), 15 px between icon and text, centred.
                text.setTextColor(Color.WHITE)
                text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
                text.compoundDrawablePadding = 15
                text.gravity = Gravity.CENTER
                snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            }.show()
        } catch (e: NullPointerException) {
            SnackbarUtil.makeSnackbar(e.message, host.coordinator, "view", "massage", host.coordinator, Snackbar.LENGTH_SHORT).apply {
                val snackBar = this
                val text = SnackbarStyler.applyStyle(
                    snackBar.view,
                    "snackBar.view",
                    "#5C0202",
                    R.id.snackbar_text,
                    "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
                text.setTextColor(Color.WHITE)
                text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
                text.compoundDrawablePadding = 15
                text.gravity = Gravity.CENTER
                snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            }.show()
        } catch (e: Exception) {
            // Only this catch-all branch also logs the message before showing the snackbar.
            Log.i("Dana", e.message.toString())
            SnackbarUtil.makeSnackbar(e.message, host.coordinator, "view", "massage", host.coordinator, Snackbar.LENGTH_SHORT).apply {
                val snackBar = this
                val text = SnackbarStyler.applyStyle(
                    snackBar.view,
                    "snackBar.view",
                    "#5C0202",
                    R.id.snackbar_text,
                    "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
                text.setTextColor(Color.WHITE)
                text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
                text.compoundDrawablePadding = 15
                text.gravity = Gravity.CENTER
                snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            }.show()

        }
    }
}
