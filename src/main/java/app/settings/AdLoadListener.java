package app.settings;

import com.talvelor.screen.wallpapers.R;

import z3.b_2;
import z3.c_2;

/** Once ads are initialised, loads the settings tab's banner (its layout's adView). */
public final class AdLoadListener implements c_2 {
    public final SettingsFragment fragment;

    public AdLoadListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2 status) {
        fragment.adView.setAdUnitId(fragment.getString(R.string.banner_Ad));
        fragment.adView.setAdSize(new u3.f_2(320, 50));
        fragment.adView.a(new u3.e_2(new u3.e_2.a_2()));
    }
}
