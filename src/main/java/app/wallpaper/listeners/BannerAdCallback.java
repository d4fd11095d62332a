package app.wallpaper.listeners;

import android.widget.FrameLayout;

import com.talvelor.screen.wallpapers.R;
import com.talvelor.screen.wallpapers.cropActivity.LockCropActivity;

import ads.AdManager;
import z3.b_2;
import z3.c_2;

public final class BannerAdCallback implements c_2 {
    public final LockCropActivity activity;
    public final FrameLayout adContainer;

    public BannerAdCallback(LockCropActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void a(b_2 adResult) {
        AdManager adManager = new AdManager(activity);
        String bannerAdId = activity.getString(R.string.banner_Ad);
        adManager.loadBannerAd(adContainer, bannerAdId, activity);
    }
}
