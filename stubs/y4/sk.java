/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

import android.content.Context;

/** Builds the ad manager for one ad unit. */
public class sk {
    private final String adUnitId;

    public sk(vk client, Context context, hk adSize, String adUnitId, yv adapterCreator, int version) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new rl(adUnitId);
    }
}
