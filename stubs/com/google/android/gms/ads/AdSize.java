/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls. No network. */
package com.google.android.gms.ads;

/** An ad size in dp; INVALID is the invalid size, d_4 marks an anchored adaptive size. */
public class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);
    public boolean d_4;
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
