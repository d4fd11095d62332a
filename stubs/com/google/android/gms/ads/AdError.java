/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls. No network. */
package com.google.android.gms.ads;

/** An ad error: a code, a message and the domain that reported it. */
public class AdError {
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The internal form handed to the mediation load callback: a copy with the same values. */
    public AdError toInternal() {
        return new AdError(code, message, domain);
    }
}
