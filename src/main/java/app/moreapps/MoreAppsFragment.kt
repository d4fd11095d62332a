/*
 * Shows a grid of other apps read from a bundled JSON asset and opens the tapped app's store page.
 * onCreateView parses the "appdata" array, resolves each icon name to a raw resource id and hands
 * the list to MoreAppsAdapter, with this fragment as its click listener. onAppClick checks for an
 * active connection, then tries a market: link and falls back to the web store page when no app
 * handles that scheme.
 */
package app.moreapps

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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AppClickListener
import com.talvelor.screen.wallpapers.R
import org.json.JSONException
import org.json.JSONObject

class MoreAppsFragment : Fragment(), AppClickListener {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.more_app_fragment_lock, container, false)

		//Context
		val context = activity as Context

		//Show App
		val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
		// The column count comes from a resource, so it can differ by screen configuration.
		val items = resources.getInteger(R.integer.span_count)
		recyclerView.layoutManager = GridLayoutManager(context, items)

		//Get Data
		val modelAppData = ArrayList<MoreAppItem>()
		try {
			val json = context.assets.open("more_app_data.json").bufferedReader()
				.use { it.readText() }
			val jsonObject = JSONObject(json)
			// A missing or non-array "appdata" key throws JSONException. A bad entry stops the
			// loop, but the items already parsed stay in the list.
			val jsonArray = jsonObject.getJSONArray("appdata")
			for (i in 0 until jsonArray.length()) {
				val singleItem = jsonArray.getJSONObject(i)
				val appName = singleItem.getString("appName")
				val appIconName = singleItem.getString("appIcon")
				val appPackage = singleItem.getString("appPackageName")
				// getIdentifier returns 0 when no raw resource has this name, and the item is
				// still added with that id.
				val appIcon = context.resources.getIdentifier(
					appIconName, "raw", context.packageName
				)
				modelAppData.add(MoreAppItem(appName, appIcon, appPackage))
			}

		} catch (e: IndexOutOfBoundsException) {
			Toast.makeText(context, e.message.toString(), Toast.LENGTH_LONG).show()
		} catch (e: IllegalStateException) {
			Toast.makeText(context, e.message.toString(), Toast.LENGTH_LONG).show()
		} catch (e: JSONException) {
			Toast.makeText(context, e.message.toString(), Toast.LENGTH_LONG).show()
		}

		// The adapter is set even after a caught parse error, so the grid may be empty or only
		// partly filled.
		recyclerView.adapter = MoreAppsAdapter(context, modelAppData, this)

		return view
	}

	override fun onAppClick(item: MoreAppItem) {
		val currentContext = context
		// A detached fragment has no context and is treated as offline. The toast below is then
		// skipped as well, so nothing is shown.
		val networkInfo: Boolean = if (currentContext == null) {
			false
		} else {
			val connMgr =
				currentContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			val networkInfo = connMgr.activeNetworkInfo
			networkInfo?.isConnected == true
		}

		if (networkInfo) {
			// If no installed app handles market: URIs, an ActivityNotFoundException is thrown and
			// the https store URL for the same package is opened instead.
			try {
				context?.startActivity(
					Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=${item.packageName}")
					)
				)
			} catch (e: ActivityNotFoundException) {
				context?.startActivity(
					Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=${item.packageName}")
					)
				)
			}
		} else {
			context?.let {
				Toast.makeText(
					it,
					getString(R.string.network_error),
					Toast.LENGTH_LONG
				).show()
			}
		}
	}
}
