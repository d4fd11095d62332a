/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package c4;

import android.util.Log;

/** The SDK's error log. */
public final class t0_2 {
    private t0_2() {
    }

    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
