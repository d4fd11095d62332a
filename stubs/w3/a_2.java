/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package w3;

import android.app.Activity;

/** AppOpenAd: showing calls the content callback's shown, then dismissed. */
public class a_2 {
    private final String adUnitId;
    private u3.i_2 callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void a(u3.i_2 callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }

    /** AppOpenAdLoadCallback: b(ad) loaded, a(error) failed. */
    public abstract static class a_3 {
        public void b(Object ad) {
        }

        public void a(u3.j_2 loadAdError) {
        }
    }
}
