/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package u3;

/** AdError: a code, a message and the domain that reported it. */
public class a_2 {
    public final int code;
    public final String message;
    public final String domain;

    public a_2(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The internal form handed to the mediation load callback: a copy with the same values. */
    public a_2 toInternal() {
        return new a_2(code, message, domain);
    }
}
