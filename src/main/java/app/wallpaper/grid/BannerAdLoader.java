/*
 * Waits for the Mobile Ads SDK to report initialisation before loading the grid's banner. The
 * status argument is not checked, so loading goes ahead whatever it holds. The container, the
 * banner_Ad unit id and the activity go to a new AdManager, whose loadBannerAd puts the banner
 * view into the container.
 */
package app.wallpaper.grid;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.AdManager;

import com.talvelor.screen.wallpapers.R;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Once ads are initialised, loads the grid's banner into its container. */
public final class BannerAdLoader implements OnInitializationCompleteListener {
    public final Activity activity;
    public final WallpaperGridFragment fragment;
    public final FrameLayout adContainer;

    public BannerAdLoader(Activity activity, WallpaperGridFragment fragment, FrameLayout adContainer) {
        this.activity = activity;
        this.fragment = fragment;
        this.adContainer = adContainer;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // A new AdManager for each callback; the activity is both its context and loadBannerAd's
        // third argument.
        new AdManager(activity).loadBannerAd(adContainer, activity.getString(R.string.banner_Ad), activity);
    }
}
