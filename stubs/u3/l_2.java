/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package u3;

import android.content.Context;

/** MobileAds: initialisation completes at once and calls its listener. */
public final class l_2 {
    private l_2() {
    }

    public static void a(Context context, z3.c_2 listener) {
        if (listener != null) {
            listener.a(new z3.b_2());
        }
    }
}
