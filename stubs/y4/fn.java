/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package y4;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** A built ad request. */
public class fn {
    public final Set<String> testDeviceIds;

    public fn(en builder) {
        this.testDeviceIds = Collections.unmodifiableSet(new HashSet<>(builder.d));
    }
}
