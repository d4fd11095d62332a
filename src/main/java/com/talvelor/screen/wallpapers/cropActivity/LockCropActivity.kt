/*
 * Lets the user crop an image given by URI and apply it as the home wallpaper, the lock wallpaper
 * or both. onCreate reads the URI from the "KEY" extra and loads it into the crop view. It also
 * starts the ad SDK and gives the crop view and WallpaperManager to the set button's listener.
 * scaleBitmap, showSetDialog and the static setWallpaper are public, and WallpaperSetTask runs a
 * supplied block off the main thread while showing the shared progressDialogUtils. That field must
 * be created in onCreate before any task or onDestroy touches it, and failures from both
 * setWallpaper and the task are shown as the same styled error Snackbar.
 */
package com.talvelor.screen.wallpapers.cropActivity

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talvelor.screen.wallpapers.R
import com.theartofdev.edmodo.cropper.CropImageView

import androidx.appcompat.app.AppCompatActivity

import java.io.IOException

import ads.ProgressDialogUtils

import app.wallpaper.WallpaperClickListener as CloseClickListener

import app.wallpaper.listeners.BannerAdCallback
import app.wallpaper.listeners.WallpaperClickListener

import com.google.android.gms.ads.MobileAds

class LockCropActivity : AppCompatActivity() {
    private var imageUri: Uri? = null
    private lateinit var progressDialogUtils: ProgressDialogUtils



    companion object {
        const val ZERO_VALUE = 0

        /**
         * Maps wallpaperType to flags: "home" gives FLAG_SYSTEM, "lock" gives FLAG_LOCK, and
         * "home_and_lock" sets both in turn. Any other string matches no branch and changes
         * nothing, with no message. A null crop hint applies the whole bitmap. The activity is
         * needed so the error Snackbar can be attached to its content view.
         */
        @JvmStatic
        fun setWallpaper(
            context: LockCropActivity,
            bitmap: Bitmap,
            wallpaperType: String
        ) {
            val wallpaperManager = WallpaperManager.getInstance(context)
            try {
                // Setting home and lock screen wallpapers separately needs Android 7.0 (API 24);
                // older devices only get an error message
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    when (wallpaperType) {
                        "home" ->
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)

                        "lock" ->
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)

                        "home_and_lock" -> {
                            // The home call runs first, so if it throws IOException the lock call
                            // is skipped and the lock screen keeps its old wallpaper.
                            wallpaperManager.setBitmap(
                                bitmap,
                                null,
                                true,
                                WallpaperManager.FLAG_SYSTEM
                            )
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                        }
                    }
                } else {

                // Below API 24, every wallpaperType, "lock" included, gets this same home-screen
                // message and no wallpaper is set.
                val view: View = context.findViewById(android.R.id.content)
                val snackBar: Snackbar = Snackbar.make(view, "Sorry your device does not allow Home screen wallpaper setting", Snackbar.LENGTH_SHORT)
                val snackbarView: View = snackBar.getView()
                // Style the snackbar as an error message
                snackbarView.setBackgroundColor(Color.parseColor("#5C0202"))
                val textView: TextView = snackbarView.findViewById(R.id.snackbar_text)
                textView.setTextColor(Color.WHITE)
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.error_icon, 0, 0, 0
                )
                textView.compoundDrawablePadding = 15
                textView.gravity = Gravity.CENTER
                snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                snackBar.show()
            }
            } catch (e: IOException) {
                // Only IOException is caught here. If e.message is null, toString() turns it into
                // the literal text "null".
                val view: View = context.findViewById(android.R.id.content)
                val snackBar: Snackbar = Snackbar.make(view, e.message.toString(), Snackbar.LENGTH_SHORT)
                val snackbarView: View = snackBar.getView()
                // Style the snackbar as an error message
                snackbarView.setBackgroundColor(Color.parseColor("#5C0202"))
                val textView: TextView = snackbarView.findViewById(R.id.snackbar_text)
                textView.setTextColor(Color.WHITE)
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.error_icon, 0, 0, 0
                )
                textView.compoundDrawablePadding = 15
                textView.gravity = Gravity.CENTER
                snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                snackBar.show()
            }
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.crop_activity_lock)

        val actionBar = supportActionBar
        actionBar?.hide()

        // Created here because onDestroy and every WallpaperSetTask use this lateinit field, and
        // reading it before assignment would throw.
        progressDialogUtils = ProgressDialogUtils(this)

        val wallpaperManager = WallpaperManager.getInstance(this)

        // The container goes to BannerAdCallback, which MobileAds.initialize calls back once SDK
        // initialization completes.
        val adContainerView = findViewById<FrameLayout>(R.id.ad_view_container)

        // Display an ad.
        MobileAds.initialize(this, BannerAdCallback(this, adContainerView))


        val data = intent.extras
        // If extras are missing or lack "KEY", imageUri stays null and that null is still passed
        // to setImageUriAsync.
        if (data != null && data.containsKey("KEY")) {
            imageUri = Uri.parse(data.getString("KEY"))
        }


        val cropImageView = findViewById<CropImageView>(R.id.cropImageView)
        // Loading is asynchronous, so the crop view can still be empty when onCreate returns.
        cropImageView.setImageUriAsync(imageUri)

        val close = findViewById<ImageView>(R.id.close)
        val set = findViewById<ImageView>(R.id.set)

        // CloseClickListener is an import alias for app.wallpaper.WallpaperClickListener, a
        // different class from the listeners.WallpaperClickListener used for the set button.
        close.setOnClickListener(
            CloseClickListener
                (this)
        )

        set.setOnClickListener(
            WallpaperClickListener(
                cropImageView,
                this,
                wallpaperManager
            )
        )
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so any progress dialog left open by a running task is closed
        // while the activity is still being torn down.
        progressDialogUtils.dismiss()
        super.onDestroy()
    }

    /**
     * Suggests the full screen size, then stretches the bitmap to whatever minimum size the
     * manager reports. On a 1080×2400 display the suggestion is 1080×2400. Explicit width and
     * height do not keep the source aspect ratio, so a 1000×1000 crop becomes non-square. The true
     * flag requests filtered scaling.
     */
    fun scaleBitmap(bitmap: Bitmap, wallpaperManager: WallpaperManager): Bitmap {
        val displayMetrics = applicationContext.resources.displayMetrics
        // Use the screen size as the desired wallpaper size
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        wallpaperManager.suggestDesiredDimensions(width, height)
        // Scale the chosen image to the desired minimum width & height of the wallpaper
        return Bitmap.createScaledBitmap(
            bitmap, wallpaperManager.desiredMinimumWidth, wallpaperManager.desiredMinimumHeight, true
        )
    }

    /**
     * The transparent window background means only the layout's own background is drawn, not the
     * default dialog frame.
     */
    fun showSetDialog(bitmap: Bitmap) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.wallpaper_set_dialog_lock)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val setHomeScreenCard = dialog.findViewById<CardView>(R.id.set_home)
        val setLockScreenCard = dialog.findViewById<CardView>(R.id.set_lock)
        val setBothWallpapersCard = dialog.findViewById<CardView>(R.id.set_home_and_lock)
        val close = dialog.findViewById<TextView>(R.id.close)
        close.setOnClickListener {
            dialog.dismiss()
        }

        // All three cards build the same listener type with the same dialog and bitmap. Only the
        // last argument differs: 0 for the home card, 1 for the lock card, 2 for the both card.
        setHomeScreenCard.setOnClickListener(
            WallpaperClickListener
                (
                this, dialog, bitmap, 0
            )

        )

        setLockScreenCard.setOnClickListener(
            WallpaperClickListener(
                this, dialog, bitmap, 1
            )
        )

        setBothWallpapersCard.setOnClickListener(
            WallpaperClickListener(
                this,
                dialog,
                bitmap,
                2
            )
        )

        dialog.show()

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
    }

    /**
     * Being an inner class, the task holds the activity for as long as it runs, which is what the
     * lint suppression covers. onPreExecute and onPostExecute run on the main thread and
     * doInBackground on a worker thread, so callback must not touch views directly.
     */
    @SuppressLint("StaticFieldLeak")
    inner class WallpaperSetTask(val callback: () -> Unit) :
        AsyncTask<String, Void?, Void?>() {

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Void? {
            try {
                // Any Exception is caught, so doInBackground still returns normally and
                // onPostExecute still runs.
                callback()
            } catch (e: Exception) {
                // Views belong to the main thread, so the error is shown there.
                runOnUiThread {
                    val view: View = findViewById(android.R.id.content)
                    val snackBar: Snackbar =
                        Snackbar.make(view, e.message.toString(), Snackbar.LENGTH_SHORT)
                    val snackbarView: View = snackBar.getView()
                    // Style the snackbar as an error message
                    snackbarView.setBackgroundColor(Color.parseColor("#5C0202"))
                    val textView: TextView = snackbarView.findViewById(R.id.snackbar_text)
                    textView.setTextColor(Color.WHITE)
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.error_icon, 0, 0, 0
                    )
                    textView.compoundDrawablePadding = 15
                    textView.gravity = Gravity.CENTER
                    snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                    snackBar.show()
                    // onPostExecute still runs after a failure here, so dismiss can be called
                    // twice for one task.
                    if (!isFinishing) {
                        progressDialogUtils.dismiss()
                    }
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            // The task can outlive the activity, so dismissing is skipped once the activity is
            // destroyed or finishing.
            if (!(isDestroyed || isFinishing)) {
                // Only dismiss the progress dialog when the Activity is neither `destroyed` nor `finishing`
                progressDialogUtils.dismiss()
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Only isFinishing is checked here, unlike onPostExecute, which also checks
            // isDestroyed.
            if (!isFinishing) {
                // Only show the progress dialog when the Activity is not `finishing`
                progressDialogUtils.show("Wallpaper Setting...")
            }
        }
    }

}
