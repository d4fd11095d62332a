/*
 * Once the ad SDK reports that initialization is complete, loads a banner ad into the given
 * container. It uses an AdManager built for the crop activity and the banner ID from string
 * resources.
 */
package app.wallpaper.listeners;

import android.widget.FrameLayout;

import com.talvelor.screen.wallpapers.R;
import com.talvelor.screen.wallpapers.cropActivity.LockCropActivity;

import ads.AdManager;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class BannerAdCallback implements OnInitializationCompleteListener {
    public final LockCropActivity activity;
    public final FrameLayout adContainer;

    public BannerAdCallback(LockCropActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onInitializationComplete(InitializationStatus adResult) {
        // The initialization status is not read, so the banner load is attempted whatever the
        // status holds.
        AdManager adManager = new AdManager(activity);
        String bannerAdId = activity.getString(R.string.banner_Ad);
        adManager.loadBannerAd(adContainer, bannerAdId, activity);
    }
}
