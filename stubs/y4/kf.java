/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Hands a load's outcome to an app-open ad's load callback. */
public class kf {
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final String adUnitId;

    public kf(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
