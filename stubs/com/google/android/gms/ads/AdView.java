/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner view: keeps the unit id, size and request it was given. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private u3.f_2 adSize;
    private u3.e_2 request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(u3.f_2 adSize) {
        this.adSize = adSize;
    }

    public u3.f_2 getAdSize() {
        return adSize;
    }

    /** loadAd: records the request. */
    public void a(u3.e_2 request) {
        this.request = request;
    }

    public u3.e_2 getRequest() {
        return request;
    }

    public void destroy() {
        request = null;
    }
}
