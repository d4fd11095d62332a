/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls. No network. */
package com.google.android.gms.ads.initialization;

/** The outcome of ads initialisation. */
public class InitializationStatus {
}
