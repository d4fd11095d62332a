/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

/** Holds the SDK's clients: b builds ad managers. */
public class xk {
    public static final xk f = new xk();
    public final vk b = new vk();
}
