/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

import java.util.HashSet;
import java.util.Set;

/** The ad request builder's state: d holds the test device ids. */
public class en {
    public final Set<String> d = new HashSet<>();
}
