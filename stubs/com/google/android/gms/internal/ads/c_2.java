/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package com.google.android.gms.internal.ads;

/** Argument checks. */
public final class c_2 {
    /** Throws IllegalArgumentException with the message when the expression is false. */
    public static void b(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
