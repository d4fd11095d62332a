/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package u3;

/** LoadAdError. */
public class j_2 extends a_2 {
    public j_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error a load with an empty ad unit id gets. */
    public static j_2 invalidRequest() {
        return new j_2(1, "Invalid request: the ad unit id is empty.", "com.google.android.gms.ads");
    }
}
