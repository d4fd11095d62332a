/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

/** Hands a load's outcome to an app-open ad's load callback. */
public class kf {
    public final w3.a_2.a_3 callback;
    public final String adUnitId;

    public kf(w3.a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
