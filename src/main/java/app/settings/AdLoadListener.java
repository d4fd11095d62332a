/*
 * Loads the settings banner only after the Mobile Ads SDK reports initialisation, whatever status
 * it passes; fragment.adView must already exist when the callback runs.
 */
package app.settings;

import com.talvelor.screen.wallpapers.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Once ads are initialised, loads the settings tab's banner (its layout's adView). */
public final class AdLoadListener implements OnInitializationCompleteListener {
    public final SettingsFragment fragment;

    public AdLoadListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The unit id and size are set before loadAd, which needs both.
        fragment.adView.setAdUnitId(fragment.getString(R.string.banner_Ad));
        // A fixed 320x50 dp size, the standard banner dimensions.
        fragment.adView.setAdSize(new AdSize(320, 50));
        fragment.adView.loadAd(new AdRequest(new AdRequest.Builder()));
    }
}
