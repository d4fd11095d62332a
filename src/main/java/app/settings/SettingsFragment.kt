/*
 * Shows a fixed list of six setting rows and acts on taps by row position, while also hosting a
 * banner ad view. onCreateView builds the rows and creates the NovaSettings helper that
 * onSettingClick relies on for its context, the store location, rating and the app version.
 * onActivityCreated runs after onCreateView, which lets it look up the ad view and start MobileAds
 * with an AdLoadListener for this fragment. onDestroyView destroys that ad view. The positions
 * handled in onSettingClick must match the order in which rows are added to the list.
 */
package app.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import app.functions.NovaSettings
import app.listeners.SettingClickListener
import com.google.android.gms.ads.AdView
import com.talvelor.screen.wallpapers.R
import java.io.IOException

class SettingsFragment : Fragment(), SettingClickListener {
  /**
   * Assigned in onActivityCreated and destroyed in onDestroyView. Reading it before assignment
   * throws UninitializedPropertyAccessException.
   */
  lateinit var adView: AdView

  /**
   * Assigned in onCreateView. Every branch of onSettingClick uses it, and several of them use its
   * context for system services, strings and starting activities.
   */
  lateinit var novaSettingFunction: NovaSettings

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // requireView works here because onCreateView has already returned the inflated layout.
    adView = requireView().findViewById(R.id.adView)
    MobileAds.initialize(activity as Context, AdLoadListener(this))
  }

  @SuppressLint("UseSwitchCompatOrMaterialCode")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    val view = inflater.inflate(R.layout.setting_fragment_lock, container, false)
    val settingView: RecyclerView = view.findViewById(R.id.recyclerView)
    val settingLayoutManager = LinearLayoutManager(activity)
    settingView.layoutManager = settingLayoutManager
    // A divider between rows.
    settingView.addItemDecoration(DividerItemDecoration(settingView.context, DividerItemDecoration.VERTICAL))

    val context = activity as Context
    // The fragment must be hosted by an activity
    activity as Activity
    novaSettingFunction = NovaSettings(context)

    // This second helper only supplies the subtitles computed once when the view is built.
    val settingFunction = NovaSettings(context)
    val settingArrayList = ArrayList<SettingItem>()
    // Rows are added in order, so this is position 0 and "App Version" is position 5 in
    // onSettingClick. The storage subtitle is fixed at creation, but a tap reads the location
    // again.
    settingArrayList.add(
      SettingItem(R.drawable.ic_storage, "Storage Location", settingFunction.storageLocation())
    )
    settingArrayList.add(
      SettingItem(R.drawable.ic_share_setting, "Recommend", "Share this app to your friends/family")
    )
    settingArrayList.add(
      SettingItem(R.drawable.ic_rate_review, "Rate this app", "Rate us with 5 stars if you like this app")
    )
    settingArrayList.add(
      SettingItem(R.drawable.ic_feedback, "Feedback", "Write mail to our support team")
    )
    settingArrayList.add(
      SettingItem(R.drawable.ic_apps, "More Apps", "Try our More Application")
    )
    settingArrayList.add(
      SettingItem(R.drawable.ic_android, "App Version", settingFunction.appVersion())
    )

    // The adapter reports taps back through onSettingClick because this fragment is passed as the
    // listener.
    settingView.adapter = ItemRemover(context, settingArrayList, this)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The ad view is released together with the view it belongs to.
    adView.destroy()
  }

  override fun onSettingClick(position: Int) {
    when (position) {
      0 -> context?.apply {
        Toast.makeText(this, novaSettingFunction.storageLocation(), Toast.LENGTH_LONG).show()
      }
      // Sharing is only offered when the active network reports itself as connected. Otherwise a
      // network error toast is shown.
      1 -> {
        val connMgr =
          novaSettingFunction.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connMgr.getActiveNetworkInfo()
        val networkInfo: Boolean = activeNetworkInfo?.isConnected == true

        if (networkInfo) {
          try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            // trimMargin removes everything up to each '|'. This gives the line "Let me Recommend
            // you <app name> Application", then a blank line, then the store link built from this
            // app's package name.
            val shareBody = """
                            |Let me Recommend you ${novaSettingFunction.context.getString(R.string.app_name)} Application
                            |
                            |https://play.google.com/store/apps/details?id=${novaSettingFunction.context.packageName}
                        """.trimMargin()
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            // createChooser shows the app picker on every share, rather than reusing a remembered
            // default.
            novaSettingFunction.context.startActivity(Intent.createChooser(sharingIntent, "Share vai"))
          } catch (e: Exception) {
            Toast.makeText(novaSettingFunction.context, e.message.toString(), Toast.LENGTH_LONG).show()
          }
        } else {
          Toast.makeText(
            novaSettingFunction.context,
          novaSettingFunction.context.getString(R.string.network_error),
            Toast.LENGTH_LONG
          ).show()
        }
      }
      2 -> novaSettingFunction.rateApp()
      3 -> {
        val connMgr =
          novaSettingFunction.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connMgr.getActiveNetworkInfo()
        val networkInfo: Boolean = activeNetworkInfo?.isConnected == true

        if (networkInfo) {
          val packageManager = novaSettingFunction.context.packageManager
          // The feedback mail is only attempted when the helper reports the Gmail app as
          // installed. Otherwise the user is asked to install it.
          if (novaSettingFunction.isGmailInstalled(packageManager)) {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(
              Intent.EXTRA_EMAIL,
              arrayOf("feedback@app.example")
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            // The message/rfc822 type marks this as an email. setPackage on the next line then
            // sends the intent straight to the Gmail package, with no chooser.
            emailIntent.type = "message/rfc822"
            emailIntent.setPackage("com.google.android.gm")
            try {
              novaSettingFunction.context.startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
              e.printStackTrace()
              Toast.makeText(
                novaSettingFunction.context,
                "Not Found",
                Toast.LENGTH_SHORT
              ).show()
            }
          } else {
            Toast.makeText(
              novaSettingFunction.context,
            "Please Download Gmail App and try to give feedback again",
              Toast.LENGTH_LONG
            ).show()
          }
        } else {
          Toast.makeText(
            novaSettingFunction.context,
          novaSettingFunction.context.getString(R.string.network_error),
            Toast.LENGTH_LONG
          ).show()
        }
      }
      4 -> {
        val connMgr =
          novaSettingFunction.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connMgr.getActiveNetworkInfo()
        val networkInfo: Boolean = activeNetworkInfo?.isConnected == true

        // The developer's store listing is searched by the developer_name string. The market: form
        // is tried first, and the web developer page opens if no app handles it.
        if (networkInfo) {
          try {
            novaSettingFunction.context.startActivity(
              Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + novaSettingFunction.context.getString(R.string.developer_name))
              )
            )
          } catch (e: ActivityNotFoundException) {
            novaSettingFunction.context.startActivity(
              Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=" + novaSettingFunction.context.getString(R.string.developer_name))
              )
            )
          } catch (e: IOException) {
            Toast.makeText(novaSettingFunction.context, e.message.toString(), Toast.LENGTH_LONG).show()
          }
        } else {
          Toast.makeText(
            novaSettingFunction.context,
          novaSettingFunction.context.getString(R.string.network_error),
            Toast.LENGTH_LONG
          ).show()
        }
      }
      // This shows the same version text as the row's subtitle, read again from the helper.
      5 -> context?.apply {
        Toast.makeText(this, novaSettingFunction.appVersion(), Toast.LENGTH_LONG).show()
      }
      else -> context?.apply {
        Toast.makeText(this,"Not Found Error", Toast.LENGTH_LONG).show()
      }
    }
  }
  companion object{
    const val defaultIndex = 0
  }
}
