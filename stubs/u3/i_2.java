/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package u3;

/** FullScreenContentCallback: a() dismissed, b(error) failed to show, c() shown. */
public abstract class i_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
