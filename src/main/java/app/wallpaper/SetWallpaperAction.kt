/*
 * Exports the drawable for the host's current pager page as a PNG in the per-app Wallpaper folder,
 * wraps it in a FileProvider content URI, and offers it through a chooser to apps that accept
 * ACTION_ATTACH_DATA for that type. Up to the URI, the path matches the crop action; only the file
 * name and the outgoing intent differ. Nothing is kept between calls: each invoke reads the
 * current index and resources from host, rewrites the file and starts the chooser. Failures inside
 * the try appear as a snackbar.
 */
package app.wallpaper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.webkit.MimeTypeMap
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

// Saves the current wallpaper as a PNG and offers it to apps that can set it as wallpaper.
class SetWallpaperAction(val host: LockFullScreenWallpaper) : () -> Unit {
    /**
     * Runs entirely on the caller's thread, decoding and compressing the full bitmap before the
     * chooser appears.
     */
    override fun invoke() {
        // Null if no resource is found for the current index or the image cannot be decoded;
        // nothing is then written, and the chooser is offered an empty file.
        val wallpaperResource =
            WallpaperUtils.getWallpaperResource(host, host.viewpager2.currentItem)
                ?.let { resourceId ->
                    BitmapFactory.decodeResource(
                        host.resources,
                        resourceId.toInt()
                    )
                }

        // Same folder as the crop export; mkdirs does nothing when the folder already exists.
        val dir = host.getWallpaperDir("${host.getString(R.string.app_name)}${File.separator}Wallpaper")
        dir.mkdirs()
        // A name distinct from the crop export's wallpaper.png, so the two files in this folder
        // never overwrite each other.
        val file = File(dir, "wallpaper_uri.png")
        // Removing any earlier export means each call writes a fresh file under the fixed name.
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
            // use closes the stream even when compress throws; the quality argument has no effect
            // on lossless PNG.
            FileOutputStream(file).use { out ->
                wallpaperResource?.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }

            // Throws IllegalArgumentException when the authority does not match the app's declared
            // FileProvider or the folder is outside its configured paths; that case reaches the
            // last catch.
            val uriFile = FileProvider.getUriForFile(
                host,
                host.applicationContext.packageName + ".provider",
                file
            )
            // ACTION_ATTACH_DATA asks the chosen app to attach the image somewhere, such as
            // setting it as the wallpaper.
            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            // Without the read grant, the receiving app could not open the content URI; setFlags
            // replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The type comes from the path: ".../wallpaper_uri.png" yields the extension "png",
            // which the singleton maps to "image/png"; an unmapped extension leaves the type null.
            intent.setDataAndType(
                uriFile,
                MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
                    ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            )
            // Repeats the same derived type as a plain string extra named mimeType.
            intent.putExtra(
                "mimeType",
                MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
                    ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            )
            // The chooser wraps the attach intent, so the user picks the target app on every call.
            val chooser = Intent.createChooser(intent, "Set as Wallpaper ")
            // The outcome comes back to the host's onActivityResult under request code 1001.
            host.startActivityForResult(chooser, 1001)
        } catch (e: ActivityNotFoundException) {
            // Branches are tried in order: ActivityNotFoundException, NullPointerException,
            // FileNotFoundException, then the catch-all Exception; every one shows the same
            // snackbar built from the exception's message.
            SnackbarUtil.makeSnackbar(e.message, host.coordinator, "view", "massage", host.coordinator, Snackbar.LENGTH_SHORT).apply {
                val snackBar = this
                // The value returned by applyStyle must be a TextView, or this cast throws inside
                // the handler.
                val text = SnackbarStyler.applyStyle(
                    snackBar.view,
                    "snackBar.view",
                    "#5C0202",
                    R.id.snackbar_text,
                    "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
                // Styles the message as white, centred text with the error icon on its left, 15 px
                // apart; the three zeros leave the other drawable slots empty.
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

        } catch (e: FileNotFoundException) {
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
            // Catch-all for anything not matched above, including a provider mismatch from
            // getUriForFile.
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
