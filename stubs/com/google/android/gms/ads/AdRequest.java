/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls. No network. */
package com.google.android.gms.ads;

/** An ad request, built by its Builder. */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
