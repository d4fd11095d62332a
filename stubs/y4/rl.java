/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** The ad manager: a request loads an app-open ad and hands it to the listener. */
public class rl {
    private final String adUnitId;
    private kf listener;

    public rl(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void L0(mk config) throws RemoteException {
    }

    public void A0(kf listener) throws RemoteException {
        this.listener = listener;
    }

    public void t3(fn request) throws RemoteException {
        if (listener == null) {
            return;
        }
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.callback.onAdFailedToLoad(LoadAdError.invalidRequest());
        } else {
            listener.callback.onAdLoaded(new AppOpenAd(adUnitId));
        }
    }
}
