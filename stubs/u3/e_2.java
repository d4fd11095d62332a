/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package u3;

/** AdRequest, built by its Builder a_2. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
