/*
 * Handles taps on buttons of the wallpaper screens, choosing its behavior by an action index fixed
 * at construction. The private primary constructor stores the host as Any, and the public
 * constructors restrict which host type pairs with which action. onClick casts the host back to
 * the type that its action expects. For action 1, the API level and the device's wallpaper
 * permissions decide the outcome. It either starts the screen's SaveWallpaperTask directly, opens
 * a bottom sheet of set options, or shows an error snackbar.
 */
package app.wallpaper

import android.app.WallpaperManager
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talvelor.screen.wallpapers.R
import com.talvelor.screen.wallpapers.cropActivity.LockCropActivity
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper

// Actions 0 and 1 act on the full-screen wallpaper screen; action 2 closes the crop screen.
class WallpaperClickListener private constructor(val host: Any, val action: Int) : View.OnClickListener {

      /**
       * Any action other than 0 or 1 falls into the else branch of onClick; this constructor uses
       * 2 for the crop screen.
       */
      constructor(host: LockCropActivity) : this(host, 2)

      /**
       * The caller must pass 0 or 1 here. Any other value reaches the else branch, where casting a
       * LockFullScreenWallpaper to LockCropActivity throws ClassCastException.
       */
      constructor(host: LockFullScreenWallpaper, action: Int) : this(host as Any, action)

      override fun onClick(view: View) {
              when (action) {
                      0 -> {
                              val n = host as LockFullScreenWallpaper
                              n.downloadWallpaper()
                            }
                       1 -> {
                               val n = host as LockFullScreenWallpaper
                               val instance = WallpaperManager.getInstance(n)
                               val sdk = Build.VERSION.SDK_INT
                               // isWallpaperSupported exists only from API 23, so older devices
                               // skip every check and go straight to the else branch.
                               if (sdk >= 23) {
                                       val layout: CoordinatorLayout
                                       val s: String
                                       // In the not-supported and not-allowed cases, layout and s
                                       // are set for the shared error snackbar below. The paths
                                       // that start a task or show the sheet return first and
                                       // leave both unassigned.
                                       if (instance.isWallpaperSupported) {
                                                 // On API 23 isSetWallpaperAllowed cannot be queried,
                                                 // so the chooser is skipped and SaveWallpaperTask sets
                                                 // the wallpaper directly.
                                                 if (sdk < 24) {
                                                              n.SaveWallpaperTask(n, "Wallpaper Setting...", WallpaperRefreshAction(n)).execute()
                                                            return
                                                           }
                                                 // isSetWallpaperAllowed needs API 24, which the
                                                 // return above guarantees. It is false when the
                                                 // current user may not set a wallpaper.
                                                 if (instance.isSetWallpaperAllowed) {
                                                               // The sheet offers six option cards. Each card's
                                                               // listener receives both the screen and this dialog.
                                                               val dialog = BottomSheetDialog(n, R.style.BottomSheetDialogTheme)
                                                               val sheet = LayoutInflater.from(n.applicationContext)
                                                                                  .inflate(R.layout.set_wallpaper_bottom_sheet_lock, n.findViewById<ViewGroup>(R.id.bottom_container_sheet))
                                                               val setHome = sheet.findViewById<CardView>(R.id.set_home)
                                                               val setLock = sheet.findViewById<CardView>(R.id.set_lock)
                                                               val setHomeAndLock = sheet.findViewById<CardView>(R.id.set_home_and_lock)
                                                               val setBySystem = sheet.findViewById<CardView>(R.id.set_by_system)
                                                               val cropAndSet = sheet.findViewById<CardView>(R.id.crop_and_set)
                                                               val rateUs = sheet.findViewById<CardView>(R.id.rate_us)
                                                               // WallpaperOptionClickListener serves two cards,
                                                               // set_home and rate_us, which are told apart only by
                                                               // the last argument, 0 or 1.
                                                               setHome.setOnClickListener(WallpaperOptionClickListener(n, dialog, 0))
                                                               setLock.setOnClickListener(SetWallpaperClickListener(n, dialog))
                                                               setHomeAndLock.setOnClickListener(SetWallpaperClickListenerAlt(n, dialog))
                                                               setBySystem.setOnClickListener(DownloadClickListener(n, dialog))
                                                               cropAndSet.setOnClickListener(DownloadClickListenerAlt(n, dialog))
                                                               rateUs.setOnClickListener(WallpaperOptionClickListener(n, dialog, 1))
                                                               // The listeners are attached before the sheet
                                                               // becomes the dialog's content and the dialog is
                                                               // shown. The return then skips the error snackbar.
                                                               dialog.setContentView(sheet)
                                                               dialog.show()
                                                               return
                                                              } else {
                                                               layout = n.coordinator
                                                               s = "Sorry Your Device Set Wallpaper not Allowed !"
                                                              }
                                                } else {
                                                      layout = n.coordinator
                                                      s = "Sorry Your Device Set Wallpaper not Supported !"
                                                    }
                                       // Shared by the not-supported and not-allowed cases, which
                                       // differ only in the message. The snackbar gets the error
                                       // background, white centered text and the error icon padded
                                       // by 15 pixels.
                                       val snackbar = Snackbar.make(layout, s, Snackbar.LENGTH_SHORT)
                                       val snackView = snackbar.getView()
                                       snackView.setBackgroundColor(Color.parseColor("#5C0202"))
                                       val text = snackView.findViewById<View>(R.id.snackbar_text) as TextView
                                       text.setTextColor(Color.WHITE)
                                       text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
                                       text.setCompoundDrawablePadding(15)
                                       text.setGravity(Gravity.CENTER)
                                       snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                                       snackbar.show()
                                     } else {
                                         // Below API 23 this is the same background task as on API
                                         // 23, except that it is given WallpaperReloadAction
                                         // instead of WallpaperRefreshAction.
                                         n.SaveWallpaperTask(n, "Wallpaper Setting...", WallpaperReloadAction(n)).execute()
                                      }
                               return
                             }
                       else -> {
                              // Any action other than 0 or 1 arrives here, so this cast succeeds
                              // only for a listener built with the LockCropActivity constructor.
                              val n = host as LockCropActivity
                              n.finish()
                         }
                    }
            }
}
