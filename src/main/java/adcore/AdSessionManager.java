/*
 * Declares the contract for a session backend. A session is created from a WebView plus
 * descriptive strings and the two typed arguments, and comes back as a Wrapped handle.
 * onAdSessionStarted, registerAdView, unregisterAdView and onAdDestroyed all take that same
 * handle. isAdReady and getAdVersion need only a Context.
 */
package adcore;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.y0_2;

import wrap.Wrapped;

/** Creates and follows the measurement sessions of ads shown in web views. */
public interface AdSessionManager {
    void onAdDestroyed(Wrapped adSession);

    boolean isAdReady(Context context);

    void registerAdView(Wrapped adSession, View view);

    String getAdVersion(Context context);

    Wrapped createAdSession(String frameId, WebView webView, String inIframe, String partnerName,
                            String debugInfo, y0_2 impressionType, x0_2 creativeType, String labels);

    /**
     * Takes the same WebView and typed arguments as createAdSession, but with a different set of
     * string fields.
     */
    Wrapped createAdSessionWithExtras(String adViewId, WebView webView, String tpWebViewId,
                                      String tpApiFramework, String tpElementVastId,
                                      String configurationJson, y0_2 impressionType,
                                      x0_2 creativeType, String params);

    void unregisterAdView(Wrapped adSession, View view);

    void onAdSessionStarted(Wrapped adSession);
}
