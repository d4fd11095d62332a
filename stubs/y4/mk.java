/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

/** The app-open ad's configuration (its orientation). */
public class mk {
    public final int orientation;

    public mk(int orientation) {
        this.orientation = orientation;
    }
}
