/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

import adcore.EventInfo;

/** The analytics collector: the latest event info for each event flag. */
public class j2_2 {
    public final SparseArray<EventInfo> p = new SparseArray<>();
}
