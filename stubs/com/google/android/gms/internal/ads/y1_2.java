/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package com.google.android.gms.internal.ads;

import adcore.MessageHandler;
import adcore.MessageTarget;

/** The ad web view: registers gmsg handlers, sends events to its page (J). */
public interface y1_2 extends MessageTarget {
    void B0(String name, MessageHandler handler);

    void d0();

    z1_2 Q();
}
