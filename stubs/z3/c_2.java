/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package z3;

/** OnInitializationCompleteListener. */
public interface c_2 {
    void a(b_2 status);
}
