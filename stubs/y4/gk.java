/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

import android.content.Context;

/** Turns a built request into the parcel a load sends. */
public class gk {
    public static final gk a = new gk();

    public fn a(Context context, fn request) {
        return request;
    }
}
