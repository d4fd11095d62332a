/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package d4;

import android.app.Activity;
import android.content.Context;

/** InterstitialAd: a load hands a loaded ad to its callback; showing calls shown, then dismissed. */
public class a_2 {
    private final String adUnitId;
    private u3.i_2 callback;

    a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static void a(Context context, String adUnitId, u3.e_2 request, b_2 loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadCallback.a(u3.j_2.invalidRequest());
        } else {
            loadCallback.b(new a_2(adUnitId));
        }
    }

    public void b(u3.i_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
