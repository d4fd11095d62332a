/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package com.google.android.gms.internal.ads;

import adcore.JsEngine;

/** Holds the current JS engine; a, the lock its fields are written under. */
public class q0_2 {
    public final Object a = new Object();
    public JsEngine f;
    public int g;
}
