/*
 * Runs once the mobile ads SDK finishes initializing. It creates an AdManager for the full-screen
 * wallpaper activity and stores it on that activity. It then gives the manager both interstitial
 * unit ids and loads one of them. Finally it loads a banner into the container supplied at
 * construction.
 */
package app.wallpaper;

import android.widget.FrameLayout;

import ads.AdManager;

import com.talvelor.screen.wallpapers.R;
import com.talvelor.screen.wallpapers.wallpaperfullscreen.LockFullScreenWallpaper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;
import java.util.Random;

import kotlin.collections.ArraysKt;

public final class AdLoadListener implements OnInitializationCompleteListener {
    public final LockFullScreenWallpaper activity;
    public final FrameLayout adContainer;

    public AdLoadListener(LockFullScreenWallpaper activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        LockFullScreenWallpaper activity = this.activity;
        FrameLayout adContainer = this.adContainer;


        AdManager adsLoader = new AdManager(activity);
        activity.adsLoader = adsLoader;

        String adUnit1 = activity.getString(R.string.interstitial_Ads);

        String adUnit2 = activity.getString(R.string.interstitial_seconds_Ads);

        adsLoader.adsUnit0 = adUnit1;
        adsLoader.adsUnit1 = adUnit2;

        // Picks one of the two interstitial units at random
        List<String> adUnitIds = ArraysKt.asList(new String[]{adUnit1, adUnit2});
        // nextInt(2) returns 0 or 1, so each of the two interstitial unit ids has an equal chance
        // of being loaded.
        String selectedAdUnitId = adUnitIds.get(new Random().nextInt(2));

        adsLoader.loadInterstitialAd(selectedAdUnitId);

        // Reads back the manager assigned above, so the banner loads on the same AdManager that
        // received the interstitial request.
        AdManager adsLoader1 = activity.adsLoader;

        String bannerAdUnit = activity.getString(R.string.banner_Ad);

        adsLoader1.loadBannerAd(adContainer, bannerAdUnit, activity);
    }
}
