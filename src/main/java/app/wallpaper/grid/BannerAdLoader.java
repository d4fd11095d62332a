package app.wallpaper.grid;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.AdManager;

import com.talvelor.screen.wallpapers.R;

import z3.b_2;
import z3.c_2;

/** Once ads are initialised, loads the grid's banner into its container. */
public final class BannerAdLoader implements c_2 {
    public final Activity activity;
    public final WallpaperGridFragment fragment;
    public final FrameLayout adContainer;

    public BannerAdLoader(Activity activity, WallpaperGridFragment fragment, FrameLayout adContainer) {
        this.activity = activity;
        this.fragment = fragment;
        this.adContainer = adContainer;
    }

    @Override
    public void a(b_2 status) {
        new AdManager(activity).loadBannerAd(adContainer, activity.getString(R.string.banner_Ad), activity);
    }
}
