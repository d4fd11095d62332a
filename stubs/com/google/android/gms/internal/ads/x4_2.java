/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;
import java.util.Deque;

import adcore.PendingJob;

/** A serial job queue: c, the waiting jobs; d, the running one; e, 1 while the queue runs. */
public class x4_2 {
    public final Deque<PendingJob> c = new ArrayDeque<>();
    public PendingJob d;
    public int e;

    /** Starts the first waiting job when none is running. */
    public synchronized void a() {
        if (d == null) {
            d = c.poll();
        }
    }
}
