/*
 * Exports the drawable for the host's current pager page as a PNG into a separate Share folder and
 * sends it through a chooser as an image together with a text invitation. The flow matches the
 * other two wallpaper actions until the content URI is built; from there it fills an ACTION_SEND
 * intent with the stream, the text and read/write grants. Each invoke reads the current index from
 * host, replaces the previous temporary file, and reports failures inside the try as a snackbar.
 */
package app.wallpaper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talvelor.screen.wallpapers.R
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper
import ads.SnackbarStyler
import ads.WallpaperUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

// Saves the current wallpaper as a PNG and shares it together with a store link.
class ShareWallpaperAction(val host: LockFullScreenWallpaper) : () -> Unit {
    /**
     * Runs synchronously; the bitmap is decoded and compressed before the share sheet opens.
     */
    override fun invoke() {
        // Null when no resource is found for the current index or decoding fails; compress is then
        // skipped, and an empty file is shared.
        val wallpaperResource =
            WallpaperUtils.getWallpaperResource(host, host.viewpager2.currentItem)
                ?.let { resourceId ->
                    BitmapFactory.decodeResource(
                        host.resources,
                        resourceId.toInt()
                    )
                }
        // The Share subfolder keeps this file apart from the Wallpaper folder that the crop and
        // set actions write into.
        val dir = host.getWallpaperDir("${host.getString(R.string.app_name)}${File.separator}Share")
        dir.mkdirs()
        // The single fixed name means a new share always replaces the file from the previous one.
        val file = File(dir, "temporary.png")
        // Deleting first makes createNewFile create a fresh file instead of returning false for an
        // existing one.
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
            // use closes the stream even if compress throws; PNG ignores the quality value.
            FileOutputStream(file).use { out ->
                wallpaperResource?.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }

            // A mismatched authority, or a folder outside the provider's configured paths, makes
            // this throw IllegalArgumentException, which is caught by the final handler.
            val uriFile = FileProvider.getUriForFile(
                host,
                host.applicationContext.packageName + ".provider",
                file
            )
            // ACTION_SEND with EXTRA_STREAM is the single-item share form; the chooser lists apps
            // that handle the type set below.
            val intent = Intent(Intent.ACTION_SEND)
            // NEW_TASK lets the target start in its own task; the read and write grants cover the
            // content URI placed in EXTRA_STREAM.
            intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )

            // The text names the app and appends a store link built from host.packageName, so the
            // link follows whichever package is running.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Hey Please Check " + host.getString(R.string.app_name) +
                        " Application \n                                                                  https://play.google.com/store/apps/details?id=" +
                        host.packageName
            )
            intent.putExtra(Intent.EXTRA_STREAM, uriFile)
            // A wildcard image type, so any image-accepting app is listed even though the file is
            // always a PNG.
            intent.type = "image/*"
            val chooser =
                Intent.createChooser(intent, "Share Wallpaper")
            // The outcome comes back to the host's onActivityResult under request code 2000.
            host.startActivityForResult(chooser, 2000)
        } catch (e: FileNotFoundException) {
            // FileNotFoundException and NullPointerException are matched before the catch-all; all
            // three branches show an identical snackbar with the exception's message.
            SnackbarUtil.makeSnackbar(e.message, host.coordinator, "view", "massage", host.coordinator, Snackbar.LENGTH_SHORT).apply {
                val snackBar = this
                // The value returned by applyStyle is cast to TextView, and the cast throws if it
                // is anything else.
                val text = SnackbarStyler.applyStyle(
                    snackBar.view,
                    "snackBar.view",
                    "#5C0202",
                    R.id.snackbar_text,
                    "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
                // White, centred text with the error icon on the left and 15 px of padding between
                // them.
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
