/*
 * Shows every wallpaper returned by WallpaperUtils in a two-column grid, starts the ads SDK with a
 * banner loader bound to this screen's ad container, and opens the full-screen viewer for a tapped
 * item. The fragment is its own click listener: the adapter calls back into onWallpaperClick,
 * which forwards only the position as an intent extra.
 */
package app.wallpaper.grid

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvelor.screen.wallpapers.R
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper
import listener.OnWallpaperClickListener
import com.google.android.gms.ads.MobileAds
import ads.WallpaperUtils

class WallpaperGridFragment : Fragment(), OnWallpaperClickListener {

    /**
     * Assigned in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.wallpaper_grid_fragment_lock, container, false)

        recyclerView = view.findViewById(R.id.recyclerView)
        // Both casts here and below assume the fragment is attached, which holds during
        // onCreateView; otherwise they throw.
        val context = this.context as Context

        val mAdViewContainer = view.findViewById<FrameLayout>(R.id.ad_view_container)

        val mContext = activity as Activity
        // BannerAdLoader is passed as the completion listener, so it receives the activity, this
        // fragment and the ad container, and runs once initialization finishes.
        MobileAds.initialize(mContext, BannerAdLoader(mContext, this, mAdViewContainer))
        val layoutManager = GridLayoutManager(mContext, 2)
        // The wallpaper list is fetched again on every view creation, and this fragment is handed
        // in to receive item clicks.
        val adapter = WallpaperAdapter(
            context,
            WallpaperUtils.getWallpapers(context),
            this
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        return view
    }
    override fun onWallpaperClick(position: Int, item: WallpaperItem) {
        try {
            val i = Intent(context, LockFullScreenWallpaper::class.java)
            // Only the position is sent; the clicked item itself is not passed on.
            i.putExtra("wallpaperPosition", position)
            // When the fragment is detached, context is null, so nothing starts and no exception
            // occurs.
            context?.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            context?.let { Toast.makeText(it, e.message.toString(), Toast.LENGTH_LONG).show() }
        }
    }
}
