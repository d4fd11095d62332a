/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package com.google.android.gms.internal.ads;

/** An ad session's creative type (passed through to the session manager). */
public interface x0_2 {
}
