/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

/** The ad size of an app-open ad. */
public class hk {
    public static hk u() {
        return new hk();
    }
}
