/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls. No network. */
package com.google.android.gms.ads;

/** The error a failed ad load reports. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error a load with an empty ad unit id gets. */
    public static LoadAdError invalidRequest() {
        return new LoadAdError(1, "Invalid request: the ad unit id is empty.", "com.google.android.gms.ads");
    }
}
