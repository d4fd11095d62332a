package ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.util.Random

/**
 * Keeps at most one loaded interstitial. adsUnit0 and adsUnit1 must be set before a shown
 * interstitial is dismissed, because the reload reads both.
 */
class AdManager(val activity: Activity) {
    lateinit var adsUnit0: String
    lateinit var adsUnit1: String
    var interstitialAd: InterstitialAd? = null
    private val TAG = "TAG"


    fun loadBannerAd(
        adContainerView: FrameLayout, AdUnitId: String, context: Context
    ) {
        // Each call adds another AdView, and earlier ones stay in the container.
        val adView = AdView(context)
        adContainerView.addView(adView)
        adView.setAdUnitId(AdUnitId)
        val adRequest = AdRequest(AdRequest.Builder())
        val adSize = getAdSize(context)
        adView.setAdSize(adSize)

        // Start loading the ad in the background.
        adView.loadAd(adRequest)

    }

    /**
     * Load interstitial ad
     */
    fun loadInterstitialAd(adsUnitId: String) {
        val adRequest = AdRequest(AdRequest.Builder())
        InterstitialAd.load(activity, adsUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Handle the error
                Log.d(TAG, "onAdFailedToLoad")
                // With the ad cleared, showInterstitialAd only logs until a later load succeeds.
                interstitialAd = null
            }

            override fun onAdLoaded(ad: Any?) {
                val interstitialAd = ad as InterstitialAd
                Log.d(TAG, "onAdLoaded")
                this@AdManager.interstitialAd = interstitialAd
            }
        })
    }

    fun showInterstitialAd() {
        // When nothing is loaded, nothing is shown and no new load is started.
        if (interstitialAd != null) {
            interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "onAdDismissedFullScreenContent")
                    // Clearing the ad keeps it from being shown twice. The next unit is picked at
                    // random: nextInt(2) gives index 0 or 1.
                    interstitialAd = null
                    val adUnitArray = arrayOf(adsUnit0, adsUnit1)
                    val adUnitList = adUnitArray.toList()
                    // Load another ad after the current one is dismissed
                    loadInterstitialAd(adUnitList[Random().nextInt(adUnitList.size)])
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "onAdFailedToShowFullScreenContent")
                    // No reload happens on a show failure, so later calls only log until
                    // loadInterstitialAd is called again.
                    interstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "onAdShowedFullScreenContent")
                }
            })
            interstitialAd?.show(activity)
        } else {
            Log.d(TAG, "Ad wasn't loaded.")
        }
    }


    private fun getAdSize(context: Context): AdSize {
        // Determine the screen width to use for the ad width.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // The width in dp is truncated: 1080 px at density 2.75 gives 392.
        val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()

        // Determine the screen height to use for the ad height.
        val appContext = if (context.applicationContext != null) context.applicationContext else context
        val resources = appContext.resources
        val displayMetrics = resources?.displayMetrics
        val screenHeightDp: Int =
            if (resources != null && displayMetrics != null && resources.configuration != null) {
                // The height is rounded: 2340 px at density 2.75 gives 851 dp, so the max ad
                // height is min(90, round(127.65)) = 90.
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }

        val adSize: AdSize
        // -1 means the height is unknown, and AdSize.INVALID is used instead of a computed size.
        if (screenHeightDp == -1) {
            // The screen height could not be determined.
            adSize = AdSize.INVALID
        } else {
            // Compute the max height of the banner ad: 15 percent of the screen height, at most 90dp.
            val maxAdHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))

            // Determine the ad height for the ad width.
            val adHeight: Int =
                when {
                    // Bands go by width: above 655dp scale by 90/728, above 632dp use 81, above
                    // 526dp scale by 60/468, above 432dp use 68, otherwise scale by 50/320. For
                    // example, 392dp gives round(61.25) = 61. On a 300dp-tall screen the max is
                    // 45, so the 50dp floor wins.
                    adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
                    adWidth > 632 -> 81
                    adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
                    adWidth > 432 -> 68
                    else -> Math.round(adWidth / 320.0f * 50.0f)
                }

            // The ad height is kept between 50dp and the max height.
            adSize = AdSize(adWidth, Math.max(Math.min(adHeight, maxAdHeight), 50))
        }
        adSize.d_4 = true
        return adSize
    }


}
