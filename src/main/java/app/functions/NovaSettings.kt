package app.functions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.talvelor.screen.wallpapers.R

/** Settings helper shared by the settings tab and the wallpaper viewer. */
class NovaSettings(val context: Context) {

    /** Where downloads go: Pictures/<app name> from API 29, <external storage>/<app name> below. */
    fun storageLocation(): String {
        val folder = context.getString(R.string.app_name)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/" + folder
        else Environment.getExternalStorageDirectory().absolutePath + "/" + folder
    }

    fun appVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Opens this app's store listing (the web listing when no store app is installed). */
    fun rateApp() {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
        }
    }

    fun isGmailInstalled(packageManager: PackageManager): Boolean = try {
        packageManager.getPackageInfo("com.google.android.gm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
