/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package com.google.android.gms.internal.ads;

/** The ad web view's client. */
public interface z1_2 {
    void s();
}
