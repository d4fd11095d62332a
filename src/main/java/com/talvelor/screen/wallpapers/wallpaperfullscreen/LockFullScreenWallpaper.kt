/*
 * Shows a swipeable full-screen pager of wallpapers taken from WallpaperUtils and hands the
 * download, share and wallpaper buttons to listener objects. Saving checks free space and decodes
 * the current page's drawable. On API 23 to 28 it asks for storage permission when needed, then
 * runs a SaveWallpaperTask that writes a JPEG either to a folder at the storage root (below Q) or
 * through MediaStore (Q and up). Setting a wallpaper reuses the PNG that getShareUri writes,
 * decodes it and scales it to the WallpaperManager's desired size. A SharedPreferences counter
 * that the task raises after each save feeds showRatingOrAd. That method, together with
 * adsShownCount, interstitialAllowed and wallpaperSetStarted, decides between an interstitial, a
 * review prompt or nothing.
 */
package com.talvelor.screen.wallpapers.wallpaperfullscreen

import android.Manifest
import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.talvelor.screen.wallpapers.R
import androidx.appcompat.app.AppCompatActivity
import app.functions.NovaSettings
import com.google.android.gms.ads.MobileAds
import ads.AdManager
import ads.NovaNoteAlert
import ads.ProgressDialogUtils
import ads.WallpaperUtils
import app.wallpaper.AdLoadListener
import app.wallpaper.WallpaperClickListener
import app.wallpaper.WallpaperPagerAdapter
import app.wallpaper.listeners.DownloadClickListener
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Random

/**
 * Activity whose fields are shared with its inner AsyncTask classes, which read the progress
 * dialog, the counters and the flags directly.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class LockFullScreenWallpaper : AppCompatActivity() {
    lateinit var screenHelper: NovaSettings
    lateinit var novaNoteAlert: NovaNoteAlert
    lateinit var coordinator: CoordinatorLayout
    lateinit var btnDownload: LinearLayout
    lateinit var btnShare: LinearLayout
    lateinit var btnWallpaper: LinearLayout
    lateinit var viewpager2: ViewPager2
    /**
     * Nothing in this class assigns it, and each use first checks isInitialized, so onBackPressed
     * and showRatingOrAd skip ads while it is unset.
     */
    lateinit var adsLoader: AdManager
    lateinit var vibrator: Vibrator
    lateinit var progressDialogUtils: ProgressDialogUtils
    /**
     * Raised once per interstitial shown from showRatingOrAd; SaveWallpaperTask only schedules
     * another showRatingOrAd while this is 3 or less.
     */
    var adsShownCount = 0
    /**
     * Starts true and is only ever cleared in this class, by showRatingOrAd; once false,
     * onBackPressed stops offering its random interstitial.
     */
    var interstitialAllowed = true
    /**
     * Set by applyWallpaper; read by SaveWallpaperTask.onPostExecute when the stored PERMISSIONKEY
     * flag is false.
     */
    var wallpaperSetStarted = false

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below; coordinator in particular
        // anchors every snackbar this class shows.
        setContentView(R.layout.wallpaper_full_screen_activity_lock)
        supportActionBar?.hide()
        progressDialogUtils = ProgressDialogUtils(this)
        screenHelper = NovaSettings(this)
        novaNoteAlert = NovaNoteAlert(this)

        btnDownload = findViewById(R.id.btn_download)
        btnShare = findViewById(R.id.btn_share)
        btnWallpaper = findViewById(R.id.btn_wallpaper)
        coordinator = findViewById(R.id.coordinator)
        viewpager2 = findViewById(R.id.viewPager)

        try {
            val intent = intent
            // Falls back to INITIAL_VALUE, page 0, when the launching intent carries no position.
            val recyclerPosition = intent.getIntExtra("wallpaperPosition", INITIAL_VALUE)
            val wallpapers = WallpaperUtils.getWallpapers(this)
            val adapter = WallpaperPagerAdapter(this, wallpapers)
            viewpager2.adapter = adapter
            // The first call places the pager on the requested page without animation before the
            // second, animated call to the same index.
            viewpager2.setCurrentItem(recyclerPosition, false)
            viewpager2.setCurrentItem(recyclerPosition)

        } catch (e: NullPointerException) {
            // Only a NullPointerException is caught here; its message is shown, or the text "null"
            // when it has none.
            Toast.makeText(this, e.message.toString(), Toast.LENGTH_LONG).show()
        }
        val container: FrameLayout = findViewById(R.id.ad_view_container)
        // Ad SDK setup is given a completion listener built around the ad container view.
        MobileAds.initialize(this, AdLoadListener(this, container))
        // Must be set before vibrate() runs, because showRatingOrAd calls vibrate on every path.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Download and wallpaper buttons share one listener class and are told apart by the 0 and
        // 1 arguments; share uses a separate listener.
        btnDownload.setOnClickListener(WallpaperClickListener(this, 0))
        btnShare.setOnClickListener(DownloadClickListener(this))
        btnWallpaper.setOnClickListener(WallpaperClickListener(this, 1))
    }

    override fun onDestroy() {
        // Dismisses any progress dialog a task left open before the activity is torn down.
        progressDialogUtils.dismiss()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1001 reports a wallpaper set: OK shows success, cancel only logs, and any other
        // result code shows an error snackbar.
        if (requestCode == 1001) {
            when (resultCode) {
                RESULT_OK -> showSnackbar("Wallpaper Set Success", "#035106", R.drawable.ic_check)
                RESULT_CANCELED -> Log.i("Tag", "Wallpaper set Canceled")
                else -> showErrorSnackbar("Wallpaper Set Failed")
            }
        }

        // Request 2000 follows the same three-way pattern for a share.
        if (requestCode == 2000) {
            when (resultCode) {
                RESULT_OK -> showSnackbar("Wallpaper Share Completed", "#035106", R.drawable.ic_check)
                RESULT_CANCELED -> Log.i("Tag", "Share Canceled")
                else -> showErrorSnackbar("Wallpaper Share Failed")
            }
        }

        // Request 2024 picks a success message from the returned "tag" extra. For example, "lock"
        // selects the lock-screen string; an unknown tag returns from the whole method with no
        // snackbar.
        if (requestCode == 2024 && resultCode == RESULT_OK) {
            val tag = data?.getStringExtra("tag")
            if (tag != null) {
                val message = when (tag) {
                    "home" -> getString(R.string.set_success_home_screen)
                    "lock" -> getString(R.string.set_success_lock_screen)
                    "home_and_lock" -> getString(R.string.set_success_home_and_lock_screen)
                    else -> return
                }
                showSnackbar(message, "#035106", R.drawable.ic_check)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1026 is the code downloadWallpaper passes to requestPermissions. Only
        // READ_EXTERNAL_STORAGE is re-checked, and only on API 23 to 28. When it is granted the
        // download restarts; otherwise, including on any other API level, a denial toast appears.
        if (requestCode == 1026) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (Build.VERSION.SDK_INT <= 28) && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            ) {
                downloadWallpaper()
            } else Toast.makeText(this, "Permission Denied!", Toast.LENGTH_LONG).show()
        }
    }

    override fun onBackPressed() {
        // nextInt(2) gives a 1-in-2 chance of an interstitial on each back press.
        val rand = Random()
        val connManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val mWifi = connManager.activeNetworkInfo
        // activeNetworkInfo is null with no network, so offline back presses never try an ad.
        if (mWifi != null && mWifi.isConnected && ::adsLoader.isInitialized) {
            if (rand.nextInt(2) == 0 && interstitialAllowed) {
               adsLoader.showInterstitialAd()
            }
        }
        // Back navigation always proceeds through the dispatcher, whether or not an ad was shown.
        onBackPressedDispatcher.onBackPressed()
    }
    //endregion

    //region Core Wallpaper Logic
    // Depending on connectivity, a random draw and the saved counter, shows an interstitial or asks for a review
    fun showRatingOrAd() {
        val random = Random()
        // Value from 0 to 2; a 0 selects the ad path below.
        val rand = random.nextInt(3)
        var logMsg = " "
        val pref: SharedPreferences = getSharedPreferences("Show_ratting_Dialog", MODE_PRIVATE)
        Log.d("TAG", "number " + pref.getInt("Show_ratting_Dialog_Key", 0))
        val connManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val mWifi = connManager.activeNetworkInfo
        // Offline, the method only vibrates and logs.
        if (mWifi != null && mWifi.isConnected) {
            val connManager1 = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val mWifi1 = connManager1.activeNetworkInfo
            // Connectivity is read a second time, so inside this branch netWorkinfo is true unless
            // the network dropped between the two reads. That makes showAds true exactly when rand
            // is 0, for example rand 0 goes to ads while 1 or 2 go to the rating path.
            val netWorkinfo = mWifi1 != null && mWifi1.isConnected
            val showAds = netWorkinfo == (rand == 0)
            if (showAds) {
                vibrate()
                if (isFinishing) return
                if (!::adsLoader.isInitialized) return
                // Cleared before the loaded-ad check, so the back-press interstitial is disabled
                // even when no interstitial is ready.
                interstitialAllowed = false
                if (adsLoader.interstitialAd == null) return
                adsLoader.showInterstitialAd()
                // Counted only after showInterstitialAd is actually called.
                adsShownCount++
                logMsg = "Show Ads Maximum Ads : $adsShownCount"
            } else {
                val pref1: SharedPreferences = getSharedPreferences("Show_ratting_Dialog", MODE_PRIVATE)
                val value = pref1.getInt("Show_ratting_Dialog_Key", 0)
                // The review path needs a stored count of at least 8. For example, a count of 8
                // with a connection shows the prompt, while 7 shows nothing.
                val isRate = value >= 8
                vibrate()
                if (netWorkinfo == isRate) {
                    if (isFinishing) return
                    interstitialAllowed = false
                    val check = getSharedPreferences("Show_ratting_Dialog", MODE_PRIVATE)
                    val edit = check.edit()
                    // Resets to 1, not 0, so seven more finished saves bring the count back to 8.
                    edit.putInt("Show_ratting_Dialog_Key", 1)
                    edit.apply()
                    val ctx = applicationContext ?: this
                    val reviewManager = ReviewManagerFactory.create(ctx)
                    val request = reviewManager.requestReviewFlow()
                    // The review request is asynchronous; the flow launches on this activity only
                    // if the request task succeeds, and failures are ignored silently.
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            reviewManager.launchReviewFlow(this, task.result)
                        }
                    }
                    logMsg = "Show Ratting Dialog"
                } else {
                    logMsg = "Else Nothing Show"
                }
            }
        } else {
            vibrate()
            logMsg = "Else 1 Nothing Show"
        }
        Log.d("TAG", logMsg)
    }
    fun downloadWallpaper() { // Implementation for downloading wallpaper
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val stat = StatFs(externalStorageDirectory.absolutePath)
        val blockSize = stat.blockSizeLong
        // Free space as seen by StatFs, used here only for logging; it is logged in KiB when it is
        // at least 1024 bytes.
        val availableBytes = stat.availableBlocksLong * blockSize
        Log.i("FREESTORAGE", (if (availableBytes >= 1024L) availableBytes / 1024 else availableBytes).toString())
        Log.i("Space", "Space : " + externalStorageDirectory.freeSpace)
        val freeBytes = externalStorageDirectory.freeSpace
        // The decision uses File.freeSpace; below 25,000,000 bytes an alert is shown and nothing
        // is saved.
        if (freeBytes < 25000000) {
            val message = "Download Wallpaper " + getString(R.string.not_enough_msg)
            novaNoteAlert.show(getString(R.string.not_enough_title), message)
        } else {
            try {
                val position = viewpager2.currentItem
                // Pages are 0-based while file numbers are 1-based, so page 0 is saved with number
                // 1.
                var i = position + 1
                val folderName: String = getString(R.string.app_name)
                val wallpaperResId = WallpaperUtils.getWallpaperResource(this, position)
                // A missing resource id leaves bitmap null, which takes the snackbar path below.
                val bitmap = wallpaperResId?.let {
                    BitmapFactory.decodeResource(resources, it)
                }
                if (bitmap == null) {
                    showSnackbar("Null Pointer", "#5C0202", R.drawable.error_icon)
                } else {
                    // API 23 to 28 needs runtime storage permission before writing outside the
                    // app's own directories.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 29) {
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (Build.VERSION.SDK_INT <= 28) && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        ) {
                            val permissions =
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            // Returns without saving; onRequestPermissionsResult calls
                            // downloadWallpaper again for code 1026 once access is granted.
                            ActivityCompat.requestPermissions(this, permissions, 1026)
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            //  Download Code
                            val saveTask = SaveWallpaperTask(this, "Downloading Wallpaper...") {
                                 // The bitmap was decoded on the main thread, and only the file
                                 // write runs inside the task's worker thread.
                                 saveWallpaperToExternalStorage(bitmap, folderName, position, i)
                            }
                            saveTask.execute()
                        } else {
                            //  Download Code
                            val saveTask = SaveWallpaperTask(this, "Downloading Wallpaper...") {
                                saveWallpaperToMediaStore(bitmap, folderName, position, i)
                            }
                            saveTask.execute()
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        //  Download Code
                        val saveTask = SaveWallpaperTask(this, "Downloading Wallpaper...") {
                             saveWallpaperToExternalStorage(bitmap, folderName, position, i)
                        }
                        saveTask.execute()
                    } else {
                        //  Download Code
                        val saveTask = SaveWallpaperTask(this, "Downloading Wallpaper...") {
                            // Q and above write through MediaStore instead of a raw file path.
                            saveWallpaperToMediaStore(bitmap, folderName, position, i)
                        }
                        saveTask.execute()
                    }
                }
            } catch (e: NullPointerException) {
                // Only exceptions thrown while preparing land here; exceptions from the save
                // itself are caught inside SaveWallpaperTask.doInBackground.
                showErrorSnackbar(e.message)
            } catch (e: FileNotFoundException) {
                showErrorSnackbar(e.message)
            }
        }
    }
    fun saveWallpaperToExternalStorage(bitmap: Bitmap, folderName: String, position: Int, number: Int) {
        // Does nothing on Q and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val path: File
            val fOut: OutputStream
            val externalStorage = Environment.getExternalStorageDirectory()
            val folder = File(externalStorage.absolutePath + "/$folderName/")
            // A folder named after the app is created at the storage root; the result of mkdirs is
            // not checked.
            folder.mkdirs()
            val appName = getString(R.string.app_name)
            val convertAppName = appName.replace(" ", "_")
            // Spaces in the app name become underscores, and numbers up to 9 are zero-padded, so 3
            // gives "_03.jpg" and 12 gives "_12.jpg".
            val imageName = if (number <= 9) convertAppName + "_0" + number + ".jpg" else convertAppName + "_" + number + ".jpg"
            path = File(folder, imageName)
            // Deleting first means saving the same page again replaces the earlier file.
            if (path.exists()) {
                path.delete()
            }
            try {
                path.createNewFile()
                fOut = FileOutputStream(path)
                // use closes the stream even when compress or flush throws.
                fOut.use {
                    // JPEG at quality 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                    fOut.flush()
                }
                showSnackbar(path.absolutePath, "#035106", R.drawable.ic_check)
            } catch (e: FileNotFoundException) {
                showSnackbar("File Not Found", "#5C0202", R.drawable.error_icon)
            } catch (e: Exception) {
                showSnackbar(e.message.toString(), "#5C0202", R.drawable.error_icon)
            }
            // Asks the media scanner to index the path so galleries can see it; this runs whatever
            // the outcome of the write.
            MediaScannerConnection.scanFile(this, arrayOf(File(path.absolutePath).toString()), null) { _, _ -> }
        }
    }
    fun saveWallpaperToMediaStore(bitmap: Bitmap, folderName: String, position: Int, number: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val appName = getString(R.string.app_name)
            val convertAppName = appName.replace(" ", "_")
            // Same name rule as the external-storage save: app name with underscores plus a
            // two-digit-or-more number.
            val imageName = if (number <= 9) "${convertAppName}_0$number.jpg" else "${convertAppName}_$number.jpg"
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.TITLE, imageName)
                put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH places the entry under Pictures/<folderName> on shared storage.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName)
            }
            val resolver = contentResolver
            // insert can return null; fos is then null, and compress throws on a null stream,
            // landing in the catch blocks.
            val uri = resolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), values)
            try {
                val fos = uri?.let { resolver.openOutputStream(it) }
                fos.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos?.flush()
                }
                // The snackbar shows a readable location built from a string resource and the
                // relative path, not the content Uri.
                showSnackbar("${getString(R.string.storage_location_text)}/${Environment.DIRECTORY_PICTURES}/$folderName/$imageName", "#035106", R.drawable.ic_check)
            } catch (e: FileNotFoundException) {
                showErrorSnackbar(e.message)
            } catch (e: Exception) {
                showErrorSnackbar(e.message)
            }
        }
    }
    fun applyWallpaper() {
        // Set before anything can fail, so later SaveWallpaperTask runs treat a wallpaper set as
        // started even if this attempt fails.
        wallpaperSetStarted = true // Set flag at the start of the task
        val wallpaperManager = WallpaperManager.getInstance(this)

        try {

            // setBitmap applies the image returned by loadScaledBitmap; on success, the
            // home-screen success string is shown.
            wallpaperManager.setBitmap(loadScaledBitmap())
            showSnackbar(getString(R.string.set_success_home_screen), "#035106", R.drawable.ic_check)

        } catch (e: NullPointerException) {

            showErrorSnackbar(e.message)
        } catch (e: FileNotFoundException) {

            showErrorSnackbar(e.message)
        } catch (e: IOException) {

            // IOException from setBitmap or from decoding inside loadScaledBitmap gets the
            // home-screen failure message.
            showSnackbar(getString(R.string.set_failed__home_screen), "#5C0202", R.drawable.error_icon)
        }
    }
    fun getShareUri(): Uri? {
        val position = viewpager2.currentItem
        val wallpaperResId = WallpaperUtils.getWallpaperResource(this, position)
        // Decodes the page currently shown, not the page that was open at launch.
        val bitmap = wallpaperResId?.let { BitmapFactory.decodeResource(resources, it) }
        // The folder is "<app name>/Wallpaper" under app-specific external storage when mounted,
        // else under internal files.
        val file = getWallpaperDir(getString(R.string.app_name) + File.separator + "Wallpaper")
        file.mkdirs()
        // A fixed name, so each call overwrites the previous image.
        val path = File(file, "screen.png")
        if (path.exists()) path.delete()
        try {
            path.createNewFile()
            FileOutputStream(path).use { fOut ->
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.flush()
            }
            // The authority must match a FileProvider declared with packageName + ".provider", or
            // getUriForFile throws into the catches below.
            return FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", path)
        } catch (e: FileNotFoundException) {
            showErrorSnackbar(e.message)
        } catch (e: NullPointerException) {
            showErrorSnackbar(e.message)
        } catch (e: Exception) {
            showErrorSnackbar(e.message)
        }
        // Null after any failure, once the error snackbar has shown.
        return null
    }
    fun loadScaledBitmap(): Bitmap? {
        var bitmap: Bitmap?

        val wallpaperManager: WallpaperManager = WallpaperManager.getInstance(this)
        val height = applicationContext.resources.displayMetrics.heightPixels
        val width = applicationContext.resources.displayMetrics.widthPixels

        // The screen size is only a suggestion; the desired minimums read back afterwards are what
        // the bitmap is scaled to.
        wallpaperManager.suggestDesiredDimensions(width, height)
        val desiredWidth: Int = wallpaperManager.getDesiredMinimumWidth()
        val desiredHeight: Int = wallpaperManager.getDesiredMinimumHeight()

        // API 28 and up decode the cached PNG through ImageDecoder, while older versions use
        // MediaStore.getBitmap on the same Uri.
        bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val uri: Uri? = getShareUri()
            uri?.let { it ->
                it?.let { ImageDecoder.createSource(getContentResolver(), it) }?.let { ImageDecoder.decodeBitmap(it) }
            }
        } else {
            MediaStore.Images.Media.getBitmap(
                contentResolver,
                getShareUri()
            )
        }
        if (bitmap != null) {
            // Scales with filtering to the exact desired size without keeping the aspect ratio.
            // For example, a 1440x2560 image with desired size 1080x2400 is stretched to
            // 1080x2400.
            bitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true)
        }

        return bitmap
    }
    //endregion

    //region Helper: Snackbar
    private fun showSnackbar(message: String, backgroundColor: String, iconResId: Int) {
        val snackBar: Snackbar
        // Short duration, anchored to the coordinator view.
        snackBar = Snackbar.make(coordinator, message, Snackbar.LENGTH_SHORT)
        styleSnackbar(snackBar, backgroundColor, iconResId)
    }

    private fun showErrorSnackbar(message: String?) {
        // A null message shows the literal text "null", as the tasks' own error snackbars do.
        val snackBar = Snackbar.make(coordinator, message.toString(), Snackbar.LENGTH_SHORT)
        styleSnackbar(snackBar, "#5C0202", R.drawable.error_icon)
    }

    private fun styleSnackbar(snackBar: Snackbar, color: String, error_icon: Int) {
        val snackbarView = snackBar.view
        // parseColor throws on a malformed string; callers pass "#035106" for success and
        // "#5C0202" for errors.
        snackbarView.setBackgroundColor(Color.parseColor(color))
        // snackbar_text is the Material library's id for the snackbar's message view.
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(Color.WHITE)
        // The drawable goes at the start of the text; success and error icons both come through
        // this parameter.
        textView.setCompoundDrawablesWithIntrinsicBounds(error_icon, 0, 0, 0)
        textView.compoundDrawablePadding = 15
        textView.gravity = Gravity.CENTER
        snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
        snackBar.show()
    }
    //endregion

    //region Helper: File and URI
    fun getWallpaperDir(folder: String): File {
        // Uses app-specific external storage when it is mounted, and the internal files directory
        // otherwise.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(getExternalFilesDir(null), folder)
        } else {
            File(filesDir, folder)
        }
    }
    //endregion

    //region Helper: Vibrate
    fun vibrate() {
        // An 80 ms one-shot vibration; API 26 and up need VibrationEffect, and older versions use
        // the millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    80,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator.vibrate(80)
        }
    }
    //endregion

    //region Inner Classes
    @SuppressLint("StaticFieldLeak")
    inner class SaveWallpaperTask(
        val context: Context,
        var message: String,
        val task: () -> Unit
    ) : AsyncTask<String?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // Runs on the main thread before the save; no dialog is shown once the activity is
            // finishing.
            if (!isFinishing) {
                progressDialogUtils.show(message)
            }
        }

        /**
         * Runs the save on a worker thread; on an exception the error shows and the dialog is
         * dismissed on the main thread, since onPostExecute still runs afterwards.
         */
        override fun doInBackground(vararg p0: String?): Void? {
            try {
                task()
            } catch (e: Exception) {
                // Views belong to the main thread, so the error is shown there.
                runOnUiThread {
                    showSnackbar(e.message.toString(), "#5C0202", R.drawable.error_icon)
                    if (!isFinishing) {
                        progressDialogUtils.dismiss()
                    }
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            // Counts finished downloads for the review prompt
            val sharedPreference = context.getSharedPreferences("Show_ratting_Dialog", MODE_PRIVATE)
            val increment = sharedPreference.edit()
            // The count is read again and raised by one after every run, even when doInBackground
            // caught an exception. For example, 7 becomes 8, which qualifies the next
            // showRatingOrAd for the review path.
            val currentCount = context.getSharedPreferences("Show_ratting_Dialog", MODE_PRIVATE).getInt("Show_ratting_Dialog_Key", 0)
            increment.putInt("Show_ratting_Dialog_Key", currentCount + 1)
            increment.apply()
            // The counter is saved before this check, so a destroyed activity still records the
            // run but touches no UI.
            if (isDestroyed) return
            if (!isFinishing) {
                progressDialogUtils.dismiss()
            }
            Log.d("TAG", "Ads Showing $adsShownCount")


            // No more ad-or-rating attempts are scheduled once more than 3 interstitials have been
            // shown.
            if (adsShownCount <= 3) {
                val dialog = getSharedPreferences("PERMISSION", MODE_PRIVATE)
                // When the stored PERMISSIONKEY flag is true, the attempt is always scheduled;
                // otherwise it needs wallpaperSetStarted.
                if (dialog.getBoolean("PERMISSIONKEY", false)) {
                    // Posted to the main looper with a 1000 ms delay, so showRatingOrAd runs on
                    // the UI thread after the dialog has closed.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed({ showRatingOrAd() }, 1000)
                } else {
                    if (!wallpaperSetStarted) {
                        Log.d("TAG", "Ads Ratting Nothing!")
                        return
                    }
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed({ showRatingOrAd() }, 1000)
                }
            }
        }
    }
    @SuppressLint("StaticFieldLeak")
    inner class BackgroundActionTask(
        var progressMessage: String,
        val taskAction: () -> Unit
    ) : AsyncTask<String?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            if (!isFinishing) {
                // Same dialog handling as SaveWallpaperTask, with the message supplied by the
                // caller.
                progressDialogUtils.show(progressMessage)
            }
        }

        override fun doInBackground(vararg p0: String?): Void? {
            try {
                // Exceptions are caught here, and the snackbar and dismissal happen on the main
                // thread through runOnUiThread.
                taskAction()
            } catch (e: Exception) {
                runOnUiThread {
                    showSnackbar(e.message.toString(), "#5C0202", R.drawable.error_icon)

                    if (!isFinishing) {
                        progressDialogUtils.dismiss()
                    }
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            // Only closes the dialog; unlike SaveWallpaperTask, it updates no counter and
            // schedules nothing.
            if (isDestroyed || isFinishing) {
                return
            }
            if (!isFinishing) {
                progressDialogUtils.dismiss()
            }
        }
    }
    //endregion

    companion object {
        /**
         * Default pager index used when the launching intent has no "wallpaperPosition" extra.
         */
        const val INITIAL_VALUE = 0
    }
}
