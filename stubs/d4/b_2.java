/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package d4;

/** InterstitialAdLoadCallback: a(error) failed, b(ad) loaded. */
public abstract class b_2 {
    public void a(u3.j_2 loadAdError) {
    }

    public void b(Object ad) {
    }
}
